/*
 * Home grid listing the signs from the star_list and star_data_list arrays. A tap stores the name
 * as "default_star" in the "horoscope" preferences, opens HoroscopeActivity with a slide
 * transition, logs a Firebase click_star event, and sometimes loads an interstitial that shows
 * itself once loaded. A large banner is added only after the first-open flag is cleared. Pressing
 * Back clears that flag, and it gates every ad here and in StarSymbolActivity. onResume reapplies
 * the theme and removes the banner if it was clicked today.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyterix.horoscope.adapter.StarsAdapter;
import com.cyterix.horoscope.model.ADUnit;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.Logger;
import com.cyterix.horoscope.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class StarsActivity extends Activity implements AdapterView.OnItemClickListener {
    private String TAG = "StarsActivity";

    private SS.IActivityStars self;
    private StarsAdapter starsAdapter;


    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        StatusBarUtils.setLightStatusBar(this, getResources().getColor(R.color.bg_color), true);
        self = new SS.IActivityStars(this);
        self.mTitle.setText(getTitle());
        self.mImgFlipper.setVisibility(View.GONE);
        self.mImgShare.setVisibility(View.GONE);
        self.mIcon.setImageResource(R.drawable.ic_fire);
        self.mIcon.setPadding(20, 0, 0, 0);

        String[] starNames = getResources().getStringArray(R.array.star_list);
        String[] dates = getResources().getStringArray(R.array.star_data_list);

        // Names and dates go to the adapter as separate arrays; onItemClick takes the name from
        // the adapter's getItem.
        starsAdapter = new StarsAdapter(starNames, dates, this);
        self.mGridView.setAdapter(starsAdapter);
        self.mGridView.setOnItemClickListener(this);
        self.mIcon.setVisibility(View.VISIBLE);
        // The container is emptied here, so the child-count test below passes on every creation.
        self.mAdLayout.removeAllViews();
        //插屏广告
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADUnit.MAIN_INTERSTITIAL.id);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.LOADED, mInterstitialAd.getAdUnitId());
                //直接显示
                mInterstitialAd.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.SHOWN, mInterstitialAd.getAdUnitId());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.CLICKED, mInterstitialAd.getAdUnitId());
            }
        });


        //是否第一次打开应用,不广告
        boolean firstLoad = HelperUtils.getInstance().getBoolean(this, "is_first_open", true);

        // showBannerAd checks both conditions again itself, so this outer test only skips the
        // call.
        if (!firstLoad && self.mAdLayout.getChildCount() == 0) {
            showBannerAd();
        }

        animateLayouts();

    }


    private void animateLayouts() {

        //隐藏上面的tab
        self.mLayout1.setVisibility(View.GONE);

        //grid item 动画
        int[] anims = new int[]{R.anim.grid_item_anim, R.anim.grid_item_anim2, R.anim.grid_item_anim3, R.anim.grid_item_anim4};
        // Each creation picks one of the four animations at random.
        int i = new Random().nextInt(anims.length);
        Animation a = AnimationUtils.loadAnimation(this, anims[i]);
        // Column and row delays are each 0.2 of the animation's duration; with a 500 ms animation,
        // each step starts 100 ms after the previous one.
        GridLayoutAnimationController lac = new GridLayoutAnimationController(a, .2f, .2f);
        self.mGridView.setLayoutAnimation(lac);


    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume ::");

        MobclickAgent.onResume(this);
        // This runs on every resume, not only at creation, so the theme HelperUtils holds at that
        // moment is applied on each return to the grid.
        HelperUtils.getInstance().initTheme(this, self.mRootLayout);
        super.onResume();

        // Once the banner has been clicked today it is removed on resume. It is not added back
        // until the activity is created again.
        boolean adClicked = HelperUtils.getInstance().todayAdClicked(StarsActivity.this, ADUnit.MAIN_BANNER.id);
        if (adClicked) {
            self.mAdLayout.removeAllViews();
        }
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, " onPause ::");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, " onStop ::");

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, " onDestroy ::");
        super.onDestroy();
    }


    private void showBannerAd() {

        boolean firstLoad = HelperUtils.getInstance().getBoolean(this, "is_first_open", true);

        if (self.mAdLayout.getChildCount() == 0 && !firstLoad) {
            AdView adView = new AdView(this);
            // LARGE_BANNER is a fixed ad size placed into mAdLayout.
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(ADUnit.MAIN_BANNER.id);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // adView is a local that is never reassigned, so the listener can read the
                    // unit id from it.
                    HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.LOADED, adView.getAdUnitId());
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.SHOWN, adView.getAdUnitId());
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    HelperUtils.getInstance().statAd(StarsActivity.this, HelperUtils.AdAction.CLICKED, adView.getAdUnitId());
                }
            });

            self.mAdLayout.addView(adView);

        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the Back key clears the flag. A session that ends some other way keeps it true,
            // and the app stays ad-free on the next launch.
            HelperUtils.getInstance().saveBoolean(this, "is_first_open", false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = starsAdapter.getItem(position).toString();
        Intent intent = new Intent(StarsActivity.this, HoroscopeActivity.class);
        SharedPreferences.Editor editor = getSharedPreferences("horoscope", MODE_PRIVATE).edit();
        editor.putString("default_star", name);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so HoroscopeActivity can read the new value straight away.
        editor.apply();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        mFirebaseAnalytics.logEvent("click_star", bundle);

        //是否第一次打开应用,不广告
        boolean firstLoad = HelperUtils.getInstance().getBoolean(this, "is_first_open", true);
        //75%的概率展示插屏广告,今天已点击过则不展示
        if (!firstLoad && (new Random().nextInt(4)) > 0
                && !HelperUtils.getInstance().todayAdClicked(this, ADUnit.MAIN_INTERSTITIAL.id)) {
            // The listener set in onCreate shows the ad as soon as it loads, usually over the
            // newly opened HoroscopeActivity.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }
}
