/*
 * Holds shared preference key names; NKUmengUtils reads channel_open through NKPrefUtils.
 */
package com.cyterix.horoscope.utils;

public interface NKCommon {
	String PREF_KEY_APP_LOADED = "app_loaded";
	String UMENG_ONLINE_PARAM_KEY_CHANNEL_OPEN = "channel_open";
}
