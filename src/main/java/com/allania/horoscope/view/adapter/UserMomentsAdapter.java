/*
 * Timeline adapter for a user's moments. Each row shows the text, a photo grid sized by photo
 * count, and a date label that appears only where the date changes from the row above. Tapping a
 * row opens NewsDetailActivity with the Moment, and tapping a photo opens PhotoViewPagerActivity
 * at that index. The nested grid adapter uses the same width constants, so cell sizes match the
 * grid box.
 */
package com.allania.horoscope.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterix.horoscope.activity.NewsDetailActivity;
import com.cyterix.horoscope.activity.PhotoViewPagerActivity;
import com.cyterix.horoscope.databinding.ItemGalleryPhotosBinding;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.R;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.view.adapter.holder.UserMomentsItemHolder;

import java.util.List;

public class UserMomentsAdapter extends RecyclerView.Adapter<UserMomentsItemHolder> {
    private final List<Moment> moments;
    private final Activity activity;
    /**
     * PHOTO_WIDTH1 is the full box size from the user_home_page_photo_size dimension, and the
     * other two are each half of it; for example, 300 px gives 150.
     */
    private final int PHOTO_WIDTH1;
    private final int PHOTO_WIDTH2;
    private final int PHOTO_WIDTH3;

    /**
     * The list is stored by reference, so callers that change it must notify the adapter.
     */
    public UserMomentsAdapter(Activity activity, List<Moment> moments) {
        this.moments = moments;
        this.activity = activity;
        PHOTO_WIDTH1 = activity.getResources().getDimensionPixelSize(R.dimen.user_home_page_photo_size);
        PHOTO_WIDTH2 = PHOTO_WIDTH1 / 2;
        PHOTO_WIDTH3 = PHOTO_WIDTH1 / 2;
    }

    @Override
    public UserMomentsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_moments, parent, false);
        UserMomentsItemHolder holder = new UserMomentsItemHolder(rootView);
        holder.binding = DataBindingUtil.bind(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserMomentsItemHolder holder, final int position) {
        final Moment moment = moments.get(position);
        holder.binding.txtContent.setText(moment.content);
        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMomentsAdapter.this.notifyDataSetChanged();
                Context context = v.getContext();
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("MOMENT", moment);
                context.startActivity(intent);
            }
        });
        // A null photo array counts as zero photos and hides the grid; with zero photos no branch
        // below changes the layout params.
        int photosNumber = moment.photos != null ? moment.photos.length : 0;
        holder.binding.gridPhotos.setVisibility(photosNumber == 0 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.gridPhotos.getLayoutParams();
        // Worked sizes with 300 px and halves of 150: one photo gets a 300-wide box of wrapped
        // height, and two or four get a 300 by 300 box. Three, or five and more, get two columns
        // of height ceil(n/2) times 150, so five photos give three rows and 450 px.
        if (photosNumber == 1) {
            holder.binding.gridPhotos.setNumColumns(1);
            layoutParams.width = PHOTO_WIDTH1;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else if (photosNumber == 2) {
            holder.binding.gridPhotos.setNumColumns(2);
            layoutParams.width = PHOTO_WIDTH2 * 2;
            layoutParams.height = PHOTO_WIDTH2 * 2;
        } else if (photosNumber == 4) {
            holder.binding.gridPhotos.setNumColumns(2);
            layoutParams.width = PHOTO_WIDTH2 * 2;
            layoutParams.height = PHOTO_WIDTH2 * 2;
        } else if (photosNumber >= 3) {
            holder.binding.gridPhotos.setNumColumns(2);
            layoutParams.width = PHOTO_WIDTH3 * 2;
            layoutParams.height = ((photosNumber / 2) + (photosNumber % 2)) * PHOTO_WIDTH3;
        }
        // URLs are resized to the whole grid box, not to one cell; for a single photo the height
        // passed is the WRAP_CONTENT constant.
        String[] galleryPhotos = moment.resizePhotos(layoutParams.width, layoutParams.height);
        holder.binding.gridPhotos.setAdapter(new GalleryPhotosGridAdapter(galleryPhotos));
        holder.binding.gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
                // The viewer gets the original, unresized URLs, and position here is the tapped
                // cell in the grid, not the row.
                intent.putExtra("IMG_URLS", moment.photos);
                intent.putExtra("IMG_INDEX", position);
                activity.startActivity(intent);
            }
        });
        // A date like 12/05 splits into a large part 12 and a small part 05; without a slash, the
        // whole string goes to the large label.
        if (moment.date_ago != null && moment.date_ago.contains("/")) {
            holder.binding.txtTimeBig.setText(moment.date_ago.split("/")[0]);
            holder.binding.txtTimeSmall.setText(moment.date_ago.split("/")[1]);
            holder.binding.txtTimeSmall.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtTimeBig.setText(moment.date_ago);
            holder.binding.txtTimeSmall.setVisibility(View.GONE);
        }
        // The first row always shows the date label, and later rows show it only when their
        // non-null date_ago differs from the previous row's. INVISIBLE keeps the space, so row
        // contents stay aligned.
        if (position == 0 || (moment.date_ago != null && !moment.date_ago.equals(moments.get(position - 1).date_ago))) {
            holder.binding.layoutTimeline.setVisibility(View.VISIBLE);
        } else {
            holder.binding.layoutTimeline.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    /**
     * Grid adapter over already resized URLs; it reads the outer adapter's activity and width
     * constants.
     */
    class GalleryPhotosGridAdapter extends BaseAdapter {
        String[] photosUrls;

        public GalleryPhotosGridAdapter(String[] photosUrls) {
            this.photosUrls = photosUrls;
        }

        @Override
        public int getCount() {
            return photosUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return photosUrls[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.item_gallery_photos, null, false);
            ItemGalleryPhotosBinding binding = DataBindingUtil.bind(rootView);
            int count = photosUrls.length;
            // Cell size by count, with a half-size of 150: one photo is 300 square. For two
            // photos, (2 / (2 / 2)) × 150 gives a 150 by 300 cell, and for four, (2 / (4 / 2)) ×
            // 150 gives 150 square. Three, or five and more, get 150 square cells.
            if (count == 1) {
                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH1, PHOTO_WIDTH1));
            } else if (count == 2 || count == 4) {
                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH2, (2 / (count / 2)) * PHOTO_WIDTH2));
            } else if (count >= 3) {
                binding.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutPhoto.setLayoutParams(new AbsListView.LayoutParams(PHOTO_WIDTH3, PHOTO_WIDTH3));
            }
            ImgUtils.load(binding.photo, photosUrls[position]);
            return rootView;
        }
    }
}
