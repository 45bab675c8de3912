/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): records each event in the
 * log instead of sending it.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    public static void onEvent(Context context, String eventId, String label, int acc,
            Map<String, String> attributes) {
        Log.i(TAG, "onEvent " + eventId + " " + label + " x" + acc + " " + attributes);
    }
}
