/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): the ad events an app may
 * override; each does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
