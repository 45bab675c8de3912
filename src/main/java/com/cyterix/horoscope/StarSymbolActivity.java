/*
 * Shows the profile of the sign named in the "STAR_NAME" extra. onCreate builds the view holder,
 * applies the theme, wires back and share buttons, and sets up an interstitial that shows itself
 * as soon as it loads; then it starts the fetch. startGetSymbol shows the progress bar and calls
 * starDetail, and refreshView either fills every text field or shows a tappable no-data view that
 * runs the fetch again. A share tap posts a delayed message whose handler first writes a
 * screenshot to share.png and then offers that file through a chooser.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyterix.horoscope.http.ApiCenter;
import com.cyterix.horoscope.http.PlayRequestListener;
import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.model.ADUnit;
import com.cyterix.horoscope.model.Symbol;
import com.cyterix.horoscope.utils.CommonDefine;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarSymbolActivity extends Activity implements PlayRequestListener {
    private static final String TAG = null;

    private SS.IActivityStarSymbol self;
    private String starName;

    private InterstitialAd mInterstitialAd;


    private final int MSG_SHARE_CONTENT = 100;
    /**
     * Handles messages on the thread that created the activity. shot() must finish before share()
     * because share() points the chooser at the file that shot() writes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHARE_CONTENT) {
                shot();
                share();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        self = new SS.IActivityStarSymbol(this);
        self.mImgMemu.setVisibility(View.GONE);
        starName = getIntent().getStringExtra("STAR_NAME");
        self.mTitle.setText(starName);

        HelperUtils.getInstance().initTheme(this,self.mRootLayout);

        self.mImgFlipper.setVisibility(View.GONE);
        self.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        self.mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message m = new Message();
                m.what = MSG_SHARE_CONTENT;
                // Each tap queues its own message, so several quick taps each produce a screenshot
                // and a chooser.
                handler.sendMessageDelayed(m, 500);
            }
        });

        //插屏广告
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADUnit.DETAIL.id);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // statAd records three events for this unit: LOADED on load, SHOWN when opened,
                // and CLICKED when the ad leaves the app.
                HelperUtils.getInstance().statAd(StarSymbolActivity.this, HelperUtils.AdAction.LOADED, mInterstitialAd.getAdUnitId());
                // The ad appears whenever loading finishes, even if the user is already reading
                // the profile.
                mInterstitialAd.show();//直接显示
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                HelperUtils.getInstance().statAd(StarSymbolActivity.this, HelperUtils.AdAction.SHOWN, mInterstitialAd.getAdUnitId());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                HelperUtils.getInstance().statAd(StarSymbolActivity.this, HelperUtils.AdAction.CLICKED, mInterstitialAd.getAdUnitId());
            }
        });
        //是否第一次打开应用,不广告
        boolean firstLoad = HelperUtils.getInstance().getBoolean(this, "is_first_open", true);

        //50%的概率,展示广告
        if (!firstLoad) {
            // nextInt(100) gives 0–99, of which 50 values are even. For example, 42 goes on to
            // load, while 17 skips the ad. A click on this unit already recorded today also blocks
            // the load.
            int seed = new Random().nextInt(100);
            if (seed % 2 == 0) {
                boolean adClicked = HelperUtils.getInstance().todayAdClicked(this, ADUnit.DETAIL.id);
                if (!adClicked) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }

        }


        refreshAstroImage();
        startGetSymbol();
    }


    private void refreshAstroImage() {
        self.mIcon.setImageResource(R.drawable.icon_back);
        self.mIcon.setBackgroundResource(R.drawable.selector_title_text_bg);
        if (starName != null) {

        }


    }


    /**
     * 截屏
     */
    private void shot() {
        try {
            // 获取屏幕
            View dView = getWindow().getDecorView();
            Display display = getWindowManager().getDefaultDisplay();
            // The decor view is laid out to the full display size before its drawing cache is
            // read. createBitmap then copies that cache into a separate bitmap.
            dView.layout(0, 0, display.getWidth(), display.getHeight());
            dView.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache());
            // 存文件到SD卡上
            File folder = new File(CommonDefine.APP_SDCARD_FOLDER);
            folder.mkdirs();
            File imageFile = new File(
                    CommonDefine.APP_SDCARD_FOLDER + "/share.png");
            // The name is fixed, so each share overwrites the previous screenshot.
            if (imageFile.exists())
                imageFile.delete();

            imageFile.createNewFile();
            OutputStream outStream = new FileOutputStream(imageFile);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);// 将截屏图片压缩
                outStream.flush();
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 分享到
     */
    private void share() {
        // Two events are sent: one shared "symbol" count and one count per sign, such as "symbol"
        // followed by the sign name.
        MobclickAgent.onEvent(this, "share", "symbol");
        MobclickAgent.onEvent(this, "share", "symbol" + starName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(
                Intent.EXTRA_STREAM,
                Uri.fromFile(new File(CommonDefine.APP_SDCARD_FOLDER
                        + "/share.png")));
        // The wildcard image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, starName + "个性标签");
        intent.putExtra(Intent.EXTRA_TEXT, starName + "个性标签");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    /**
     * 请求个性标签
     */
    private void startGetSymbol() {
        // The progress bar stays visible and the content stays hidden until one of the callbacks
        // below runs.
        self.mProgressBar.setVisibility(View.VISIBLE);
        self.mMainContent.setVisibility(View.GONE);
        ApiCenter.getApi().starDetail(starName).enqueue(new Callback<Symbol>() {
            @Override
            public void onResponse(Call<Symbol> call, Response<Symbol> response) {
                // This also runs for HTTP error responses, where body() is null; refreshView(null)
                // then shows the retry view.
                self.mProgressBar.setVisibility(View.GONE);
                self.mMainContent.setVisibility(View.VISIBLE);
                Symbol symbol = response.body();
                refreshView(symbol);
            }

            @Override
            public void onFailure(Call<Symbol> call, Throwable t) {
                // The progress bar is hidden by refreshView(null), which runs next.
                self.mMainContent.setVisibility(View.GONE);
                refreshView(null);
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshView(Symbol result) {
        // A null result takes the else branch directly. The catch's own call passes null, so that
        // recursion goes only one level deep.
        if (result != null) {
            // Each field is trimmed. A null field throws at that point, and the no-data view with
            // its retry is shown instead.
            try {

                self.mSTitle.setText(starName + "的个性标签");

                self.mTvBoronTime.setText(result.getBoron_time().trim());

                self.mTvLover.setText(result.getLover().trim());

                self.mTvLabelLover.setText(starName + "的情人：");

                self.mTvSymbol.setText(result.getSymbol().trim());

                self.mTvQuardian.setText(result.getQuardian().trim());

                self.mTvRepresent.setText(result.getRepresent().trim());

                self.mTvProperty.setText(result.getProperty().trim());

                self.mTvCharacters.setText(result.getCharacters().trim());

                self.mTvLabelCharacters.setText(starName + "的个性：");
                self.mTvNoData.setVisibility(View.GONE);
            } catch (Exception e) {
                // Fields already set before the failing one keep their text, but they stay hidden
                // because the else branch hides the main content.
                refreshView(null);
            }
        } else {
            self.mTvNoData.setVisibility(View.VISIBLE);
            self.mMainContent.setVisibility(View.GONE);
            self.mProgressBar.setVisibility(View.GONE);
            // Each time the no-data view is shown it gets a new listener that replaces the old
            // one. A tap hides the view and restarts the whole request.
            self.mTvNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    self.mTvNoData.setVisibility(View.GONE);
                    startGetSymbol();
                }
            });
        }
    }

    /**
     * PlayRequestListener requires this callback; nothing happens here.
     */
    @Override
    public void onRequestFinished(ResultType resultType, PlayResponse response) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
