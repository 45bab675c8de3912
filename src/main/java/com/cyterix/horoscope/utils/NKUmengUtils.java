/*
 * Decides whether the build's channel is open. A per-channel boolean resource turns the check on,
 * and when it is on, the answer comes from the channel_open value in the default preferences. A
 * channel whose switch resource is false is always reported open.
 */
package com.cyterix.horoscope.utils;

import android.content.Context;

public class NKUmengUtils {
	protected static final String TAG = NKUmengUtils.class.getSimpleName();

	public static boolean isChannelOpen(Context context) {
		NKLog.i(TAG, "isChannelOpen :: ");
		boolean result = true;
		String channel = (String) MiscUtils.getMetaData(context, "UMENG_CHANNEL");
		NKLog.d(TAG, "isChannelOpen :: channel = " + channel);
		// The resource name is cl_ followed by the string2MD5 result for the UMENG_CHANNEL
		// meta-data value, so each channel needs its own bool resource with that name.
		String key = "cl_" + MD5Utils.string2MD5(channel);
		NKLog.d(TAG, "isChannelOpen :: Key = " + key);
		String defPackage = context.getPackageName();
		NKLog.d(TAG, "isChannelOpen :: defPackage = " + defPackage);
		int resId = context.getResources()
				.getIdentifier(key, "bool", defPackage);
		NKLog.d(TAG, "isChannelOpen :: resId = " + resId);
		boolean use_switch = context.getResources()
				.getBoolean(resId);
		NKLog.d(TAG, "isChannelOpen :: use_switch = " + use_switch);
		if (use_switch) {
			boolean hasKey = NKPrefUtils.hasKeyInPref(context, NKCommon.UMENG_ONLINE_PARAM_KEY_CHANNEL_OPEN);
			boolean channel_open = NKPrefUtils.getBooleanFromPref(context, NKCommon.UMENG_ONLINE_PARAM_KEY_CHANNEL_OPEN, false);
			NKLog.d(TAG, "isChannelOpen :: channel_open = " + channel_open);
			NKLog.d(TAG, "isChannelOpen :: hasKey = " + hasKey);
			// The channel is open only when the key has been stored and is true; a missing key
			// counts as closed.
			result = hasKey && channel_open;
		}
		return result;
	}
}
