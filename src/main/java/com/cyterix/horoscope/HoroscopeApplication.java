package com.cyterix.horoscope;

import android.app.Application;

import com.cyterix.horoscope.utils.AppUtils;

/**
 * Sets up the static helpers that need a context (the stored user's database).
 */
public class HoroscopeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }
}
