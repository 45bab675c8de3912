/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd): a full-screen ad.
 * There is no ad network: loadAd answers onAdLoaded, and show() answers onAdOpened then
 * onAdLeftApplication, as an ad shown and clicked does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers on the main thread after the caller returns, as a real load does.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        }
    }
}
