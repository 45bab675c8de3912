/*
 * Shows a splash screen with the app version and, after three seconds, opens MainActivity and
 * finishes itself. While the timer runs, onCreate moves the rotating theme background index on by
 * one and applies it, records the status bar height and screen pixels, tags Firebase with the
 * UMENG_CHANNEL metadata, and writes device details into static ApiCenter header fields. It then
 * fires a config request whose home tags are saved under "config" and whose splash image replaces
 * the bound background. Umeng sessions follow onResume and onPause.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyterix.horoscope.databinding.IActivitySplashBinding;
import com.cyterix.horoscope.model.Setting;
import com.cyterix.horoscope.utils.CellLocationUtils;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.ImgUtils;
import com.cyterix.horoscope.utils.MacAddressUtils;
import com.cyterix.horoscope.utils.MiscUtils;
import com.allania.horoscope.net.ApiCenter;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    public static final String SDK_APP_KEY = "YOUR_SDK_APP_KEY";

    private Context context;
    private IActivitySplashBinding self;
    private Handler handler = new Handler();

    private String SDK_BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    private String SDK_SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";
    private String SDK_INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding keeps the inflated views; the config callback later reaches the background
        // through it.
        self = DataBindingUtil.setContentView(this, R.layout.i_activity_splash);
        context = this;

        String version = MiscUtils.getAppVersion(context);
        self.iSplashVersion.setText(getString(R.string.i_app_version, version));

        Runnable startMainRun = new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // Combined with finish() below, the splash leaves the back stack, so Back from the
                // main screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };
        // 3000 ms after onCreate, unless onDestroy removes the callback first.
        handler.postDelayed(startMainRun, 3000);

        // The stored index defaults to -1, so the first launch saves (−1 + 1) % size = 0; with
        // three backgrounds a stored 2 wraps back to 0. The index is saved before initTheme so the
        // new background is the one applied.
        HelperUtils helperUtils = HelperUtils.getInstance();
        //背景图轮询
        helperUtils.saveThemeBgIndex(context, (helperUtils.getThemeBgIndex(context, -1) + 1) % helperUtils.bgs.size());
        helperUtils.initTheme(context, self.rootLayout);

        //初始化状态栏高度
        helperUtils.initStatusBarHeight(this);

        //FireBase 打点信息 UMENG_CHANNEL 值
        FirebaseAnalytics.getInstance(this).setUserProperty("umeng_channel", String.valueOf(MiscUtils.getMetaData(context, "UMENG_CHANNEL")));

        //初始化接口参数
        ApiCenter.headerImei = MiscUtils.getIMEI(this);
        // These are static fields, so every later user of ApiCenter shares the values assigned
        // here; they are set before the config request goes out.
        ApiCenter.headerPhoneip = MacAddressUtils.getIpAddress(context);
        ApiCenter.headerWifimac = MacAddressUtils.getConnectedWifiMacAddress(context);
        ApiCenter.headerCellinfo = CellLocationUtils.getCellInfoStr(this);

        HelperUtils.getInstance().getScreenPixel(this);
        getSettingConfig();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 拉取首页标签和启动页背景
     */
    private void getSettingConfig() {
        // The request is asynchronous and may answer after the splash has already moved on. A
        // failure or an empty body leaves the saved tags and the background unchanged.
        ApiCenter.init().config().enqueue(new Callback<Setting>() {
            @Override
            public void onResponse(Call<Setting> call, Response<Setting> response) {
                Setting setting = response.body();
                if (response.isSuccessful() && setting != null) {
                    HelperUtils.getInstance().saveStringArray(SplashActivity.this, "config", setting.article_home_tags);
                    // The server image goes into the bound background view, with bg_welcome passed
                    // alongside it.
                    ImgUtils.load(self.bg, setting.splash_bg, R.drawable.bg_welcome);
                }
            }

            @Override
            public void onFailure(Call<Setting> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends cancels the switch to the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
