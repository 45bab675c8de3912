/*
 * Shares a set of remote images with text to the WeChat timeline. onCreate checks that WeChat is
 * installed and that the intent carries a WXCircleShare with at least one image URL. downloadImage
 * then fetches the URLs one at a time with Glide, saves each bitmap to the media store and
 * collects its Uri in imageUriList. Each successful load starts the next, until every image is
 * saved. shareImagesToCircle then hands all the Uris to WeChat's timeline screen, and the activity
 * finishes when that screen returns or on any failure.
 */
package com.allania.horoscope.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allania.horoscope.R;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.model.WXCircleShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

public class WXCircleShareActivity extends Activity {
  private static final String TAG = WXCircleShareActivity.class.getSimpleName();

  private WXCircleShare wxCircleShare;
  /**
   * Grows by one per saved image; its size is both the downloaded count and the index of the next
   * URL to fetch.
   */
  private ArrayList<Uri> imageUriList = new ArrayList<>();
  /**
   * Matched in onActivityResult so only the return from the share screen closes this activity.
   */
  private final int SHARE_REQUEST_CODE = 16;

  private TextView txtProgress;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wx_circle_share);

    IWXAPI msgApi = WXUtils.getInstance(this).getIwxapi();
    if (!msgApi.isWXAppInstalled()) {
      Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
      finish();
    } else {

      txtProgress = (TextView) findViewById(R.id.fullscreen_content);

      wxCircleShare = (WXCircleShare) getIntent().getSerializableExtra("WX_CIRCLE_SHARE");
      // A missing object, a null list or an empty list rejects the request, so later code can rely
      // on images.get(0) existing.
      if (wxCircleShare == null || wxCircleShare.images == null || wxCircleShare.images.size() < 1) {
        Toast.makeText(this, "分享内容不合法", Toast.LENGTH_SHORT).show();
        finish();
      } else {
        downloadImage(wxCircleShare.images.get(0));
      }
    }
  }

  private void downloadImage(String imgUrl) {
    try {
      Log.i(TAG, "downloadImage:" + imgUrl);
      Glide.with(this)
          .asBitmap()
          .load(imgUrl)
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
              super.onLoadFailed(errorDrawable);
              Toast.makeText(WXCircleShareActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
              finish();
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
              if (bitmap == null) {
                Toast.makeText(WXCircleShareActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                finish();
              } else {
                // Saves the bitmap into the shared media store so another app can read it through
                // a content Uri.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                Uri uri = Uri.parse(path);
                imageUriList.add(uri);

                txtProgress.setText("图片已下载" + imageUriList.size() + "/" + wxCircleShare.images.size());

                // Example: with three URLs, after the second save the size is 2, so get(2) fetches
                // the third; after the third save, 3 >= 3 starts the share.
                if (imageUriList.size() >= wxCircleShare.images.size()) {
                  shareImagesToCircle();
                } else {
                  downloadImage(wxCircleShare.images.get(imageUriList.size()));
                }
              }
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(this, "图片下载异常", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  private void shareImagesToCircle() {
    Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    sendIntent.putExtra("Kdescription", wxCircleShare.content);
    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUriList);
    sendIntent.setType("image/*");

    // Targets WeChat's timeline share screen directly by component name instead of showing a
    // chooser.
    sendIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    startActivityForResult(sendIntent, SHARE_REQUEST_CODE);

    txtProgress.setText("分享中");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == SHARE_REQUEST_CODE) {
      finish();
    }
  }
}
