/*
 * Checks that a single touch anywhere on RecommendActivity's root closes it.
 */
package com.cyterix.horoscope;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Test
    public void anyTouchClosesTheOverlay() {
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        long now = SystemClock.uptimeMillis();
        // Sends an ACTION_DOWN at (10, 10) with matching down and event times and no meta state.
        activity.findViewById(R.id.root).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.isFinishing());
    }
}
