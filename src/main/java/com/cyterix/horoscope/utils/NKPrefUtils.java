/*
 * Reads and writes the app's default SharedPreferences, which are separate from HelperUtils' own
 * file. On a null context or an empty key it logs a warning and skips the work.
 */
package com.cyterix.horoscope.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class NKPrefUtils {
	private static final String TAG = NKPrefUtils.class.getSimpleName();

	/**
	 * With a null context or an empty key nothing is written; only a warning is logged.
	 */
	public static void saveBooleanToPref(Context context, String key, boolean value) {
		if (context == null) {
			NKLog.w(TAG, "saveBooleanToPref :: context = null");
		} else if (TextUtils.isEmpty(key)) {
			NKLog.w(TAG, "saveBooleanToPref :: key is empty");
		} else {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
		}
	}

	/**
	 * On a null context or an empty key this returns false, not defValue, so a caller passing true
	 * as the default still gets false.
	 */
	public static boolean getBooleanFromPref(Context context, String key, boolean defValue) {
		if (context == null) {
			NKLog.w(TAG, "getBooleanFromPref :: context = null");
			return false;
		} else if (TextUtils.isEmpty(key)) {
			NKLog.w(TAG, "getBooleanFromPref :: key is empty");
			return false;
		}

		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static boolean hasKeyInPref(Context context, String key) {
		// A null context or an empty key counts as no key.
		if (context == null) {
			NKLog.w(TAG, "hasKeyInPref :: context = null");
			return false;
		} else if (TextUtils.isEmpty(key)) {
			NKLog.w(TAG, "hasKeyInPref :: key is empty");
			return false;
		}
		return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
	}
}
