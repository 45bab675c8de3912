/*
 * Shows a user's profile (avatar, name, sign, description, age and photo grid) from the USER
 * extra, then refreshes it from the server. refreshView draws everything from the user field. It
 * runs once with the passed copy and again when fetchUserInfo's response replaces that field.
 * Tapping the home-page row opens UserHomePageActivity with whichever user is current. With no
 * USER extra, no view is filled and no request is made.
 */
package com.cyterix.horoscope.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivityUserProfileBinding;
import com.cyterix.horoscope.databinding.ItemUserProfilePhotoBinding;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人资料. Some callers (a moment without a user, the wish page) open it without a USER; it then
 * stays empty.
 */
public class UserProfileActivity extends AppCompatActivity {

    private User user;
    private ActivityUserProfileBinding self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
        // May be null; every use below checks for that.
        user = (User) getIntent().getSerializableExtra("USER");
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("个人资料");

        // The listener reads user when tapped, so after a refresh it passes the fetched copy.
        self.content.layoutHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null) {
                    Intent intent = new Intent(UserProfileActivity.this, UserHomePageActivity.class);
                    intent.putExtra("USER", user);
                    startActivity(intent);
                }
            }
        });

        // The passed copy is drawn at once so the screen isn't blank while the request runs.
        if (user != null) {
            refreshView();
            fetchUserInfo();
        }
    }

    /**
     * Reads only the user field, so it is safe to call again after user is replaced. For age 25
     * the age text is "25岁". A null photos array becomes an empty one, giving a grid with no
     * cells.
     */
    private void refreshView() {
        ImgUtils.loadCircle(self.content.imgAvatar, user.head_url);
        self.content.txtName.setText(user.nickname);
        self.content.txtStar.setText(user.starName());
        self.content.txtDesc.setText(user.desc_word);
        self.content.txtAge.setText(user.age + "岁");
        self.content.gridPhotos.setAdapter(new PhotosGridAdapter(user.photos != null ? user.photos : new String[0]));
    }

    private void fetchUserInfo() {
        // Only a successful response with a body replaces user and redraws. Errors and failures
        // leave the first copy on screen.
        ApiCenter.init().user(user.id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    user = response.body();
                    refreshView();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    /**
     * Loads each URL of the given array into its own cell; the array's length is the grid's size.
     */
    class PhotosGridAdapter extends BaseAdapter {

        String[] photosUrls;

        public PhotosGridAdapter(String[] photosUrls) {
            this.photosUrls = photosUrls;
        }

        @Override
        public int getCount() {
            return photosUrls.length;
        }

        @Override
        public Object getItem(int i) {
            return photosUrls[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.item_user_profile_photo, viewGroup, false);
            ItemUserProfilePhotoBinding binding = DataBindingUtil.bind(itemView);
            ImgUtils.load(binding.photo, photosUrls[i]);
            return itemView;
        }
    }
}
