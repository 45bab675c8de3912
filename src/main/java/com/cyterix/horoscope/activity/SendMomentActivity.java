/*
 * Lets a signed-in user compose a moment from typed text and gallery photos and upload it in one
 * multipart request. onCreate connects the add button to the gallery picker. The picked image
 * comes back in onActivityResult and is decoded into the photos list. The grid adapter reads that
 * list directly, so each added photo only needs notifyDataSetChanged. sendMoment turns the text
 * and each photo into request parts, locks the send button while the call runs and closes the
 * screen on success. Without a signed-in user the screen starts login and closes before any view
 * is built.
 */
package com.cyterix.horoscope.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivitySendNewsBinding;
import com.cyterix.horoscope.databinding.ItemSendNewsPhotoBinding;
import com.cyterix.horoscope.fragment.MomentsFragment;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.FileUtils;
import com.cyterix.horoscope.utils.TextUtils;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.net.ApiCenter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发动态: text and photos from the gallery, posted to moments.json; closes once sent.
 */
public class SendMomentActivity extends AppCompatActivity {

    private ActivitySendNewsBinding self;
    /**
     * The chosen photos, shown in the grid and sent as they are shown.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    private PhotosGridAdapter photosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a signed-in user can post, so without one this asks for login instead.
        if (AppUtils.getCurrentUser() == null) {
            // Login is only started here and this screen closes at once, so the user has to open
            // it again after signing in.
            WXUtils.getInstance(this).wxLogin(this);
            finish();
            return;
        }
        self = DataBindingUtil.setContentView(this, R.layout.activity_send_news);
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("发动态");

        // The adapter has no list of its own and reads the photos field, so changes to photos show
        // after notifyDataSetChanged.
        photosAdapter = new PhotosGridAdapter();
        self.gridPhotos.setAdapter(photosAdapter);
        self.btnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code is shared with MomentsFragment, and onActivityResult checks for
                // that same code.
                FileUtils.chooseWithGallery(SendMomentActivity.this, MomentsFragment.CHOOSE_NEWS_PIC_WITH_GALLERY_REQUEST);
            }
        });
        self.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMoment();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data are ignored.
        if (resultCode == RESULT_OK && requestCode == MomentsFragment.CHOOSE_NEWS_PIC_WITH_GALLERY_REQUEST && data != null) {
            Bitmap photo = FileUtils.getBitmapFromUri(this, data.getData());
            // null when the picked image cannot be read
            if (photo != null) {
                photos.add(photo);
                photosAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refuses to send when there is neither text nor a photo. Otherwise it builds the parts,
     * disables the button and enqueues the call, whose callback re-enables it.
     */
    private void sendMoment() {
        final String content = self.editText.getText().toString();
        if (TextUtils.isEmpty(content) && photos.isEmpty()) {
            Toast.makeText(this, "说点什么或者添加图片吧", Toast.LENGTH_SHORT).show();
            return;
        }

        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each photo is JPEG-compressed at quality 90 and sent under the form field files, named
        // by its index. For example, two photos give photo0.jpg and photo1.jpg.
        for (int i = 0; i < photos.size(); i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photos.get(i).compress(Bitmap.CompressFormat.JPEG, 90, out);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
            parts.add(MultipartBody.Part.createFormData("files", "photo" + i + ".jpg", body));
        }
        if (parts.isEmpty()) {
            // A multipart body needs at least one part, so a moment of text only carries its text
            // as one too.
            parts.add(MultipartBody.Part.createFormData("content", content));
        }

        // Disabling the button stops a second tap from sending the same moment twice while the
        // request is pending.
        self.btnSend.setEnabled(false);
        self.btnSend.setText("发送中");
        // The text goes to the call as its own argument as well as, when there are no photos,
        // inside the content part.
        ApiCenter.init().sendMoment(content, parts.toArray(new MultipartBody.Part[parts.size()])).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Both outcomes restore the button first, so the user can retry after an error
                // response.
                self.btnSend.setEnabled(true);
                self.btnSend.setText("发送");
                if (response.isSuccessful()) {
                    Toast.makeText(SendMomentActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    ApiCenter.makeText(SendMomentActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure only restores the button; the text and photos stay on screen
                // for another attempt.
                self.btnSend.setEnabled(true);
                self.btnSend.setText("发送");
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
     * Each call to getView inflates and binds a new cell for position i from the shared photos
     * list.
     */
    class PhotosGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(SendMomentActivity.this).inflate(R.layout.item_send_news_photo, viewGroup, false);
            ItemSendNewsPhotoBinding binding = DataBindingUtil.bind(itemView);
            binding.photo.setImageBitmap(photos.get(i));
            return itemView;
        }
    }
}
