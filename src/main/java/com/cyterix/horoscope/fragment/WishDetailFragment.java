/*
 * Shows a wish detail screen on which the avatar, the name and the praise-grid items all open the
 * user profile screen, while the send button only shows a snackbar. onCreate stores the context
 * that the click handlers, the resource lookup and the inner avatar adapter rely on, so it must
 * run before onCreateView. The praise grid gets a random column count and is sized to hold exactly
 * that many items.
 */
package com.cyterix.horoscope.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.UserProfileActivity;
import com.cyterix.horoscope.databinding.FragmentWishDetailBinding;
import com.cyterix.horoscope.databinding.ItemPraiseAvatarBinding;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.ImgUtils;

import java.util.List;
import java.util.Random;

public class WishDetailFragment extends Fragment {

    private FragmentWishDetailBinding binding;
    /**
     * Taken from getContext in onCreate; used to start activities, read dimensions and get the
     * inflater.
     */
    private Context context;

    public WishDetailFragment(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wish_detail, container, false);
        // Starts UserProfileActivity with no extras, using the stored context.
        binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                context.startActivity(intent);
            }
        });

        // The name and the grid items both delegate to the avatar's click, so all three open the
        // same screen.
        binding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.imgAvatar.performClick();
            }
        });

        // Only shows a fixed message through AppUtils.setBlueSnackBar; nothing is sent or stored
        // here.
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar bar = Snackbar.make(binding.getRoot(), "您消耗3积分为ta增加3颗星", Snackbar.LENGTH_SHORT);
                AppUtils.setBlueSnackBar(bar).show();
            }
        });

        // Random number of praise avatar columns, from 1 to 8
        Random random = new Random();
        // nextInt(100) gives 0 to 99, % 8 maps that to 0 to 7, and + 1 gives 1 to 8; e.g. 99 gives
        // 3, so the grid has 4 columns.
        int columnCount = random.nextInt(100)%8 + 1;
        binding.gridPraise.setNumColumns(columnCount);
        int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.praise_item_size);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gridPraise.getLayoutParams();

        // The width is columns times the item size, so a dimension of 48 px with 4 columns would
        // give a 192 px grid; the params object is changed in place.
        layoutParams.width = columnCount * itemWidth;
        binding.gridPraise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.imgAvatar.performClick();
            }
        });

        return binding.getRoot();
    }

    /**
     * Turns a list of avatar URLs into circular images, one cell per URL; it uses the fragment's
     * context, so it only works after onCreate.
     */
    class PraiseAvatarGridAdapter extends BaseAdapter {

        List<String> avatarUrls;

        public PraiseAvatarGridAdapter(List<String> avatarUrls) {
            this.avatarUrls = avatarUrls;
        }

        @Override
        public int getCount() {
            return avatarUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return avatarUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated for every cell and convertView is not reused; with a null
            // parent, the layout params on the item layout's root are not applied.
            convertView = layoutInflater.inflate(R.layout.item_praise_avatar, null, false);
            ItemPraiseAvatarBinding itemBinding = DataBindingUtil.bind(convertView);
            ImgUtils.loadCircle(itemBinding.avatar, avatarUrls.get(position));
            return convertView;
        }
    }
}
