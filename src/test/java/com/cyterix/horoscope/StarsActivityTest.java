/*
 * Robolectric test for StarsActivity, a twelve-sign grid where a tap saves the sign as
 * default_star in the horoscope preferences and starts HoroscopeActivity. Ads hang on the
 * is_first_open flag, which the back key clears. The first instance adds no banner and logs no ad
 * events; a second one adds one banner view to ad_layout, logging loaded, shown and clicked
 * events, and a pause and resume empties ad_layout again.
 */
package com.cyterix.horoscope;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cyterix.horoscope.model.ADUnit;
import com.cyterix.horoscope.utils.HelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarsActivityTest {

    @Before
    public void setUp() {
        // Sets the server URL properties before any API class loads and drops earlier log lines,
        // so adEvents sees only this test's events.
        TestServer.get();
        ShadowLog.clear();
    }

    private static List<String> adEvents() {
        // Keeps the message text of analytics lines whose event is on_ad_trigger, in logged order.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("logEvent on_ad_trigger")).collect(Collectors.toList());
    }

    @Test
    public void tapOpensFortuneAndAdsStartAfterFirstOpen() {
        Context app = RuntimeEnvironment.getApplication();
        StarsActivity first = Robolectric.buildActivity(StarsActivity.class).setup().get();
        ViewGroup ads = first.findViewById(R.id.ad_layout);
        GridView grid = first.findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        // Position and id 4 pick the fifth sign, with no item view passed in.
        grid.performItemClick(null, 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("狮子座", app.getSharedPreferences("horoscope", 0).getString("default_star", null));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(HoroscopeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, ads.getChildCount());
        assertTrue(adEvents().isEmpty());

        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The default of true makes this fail if the back key left the key unset instead of saving
        // false.
        assertFalse(HelperUtils.getInstance().getBoolean(app, "is_first_open", true));

        // A second instance in the same test reads the flag as false and so loads the banner.
        ActivityController<StarsActivity> second = Robolectric.buildActivity(StarsActivity.class).setup();
        ads = second.get().findViewById(R.id.ad_layout);
        assertEquals(1, ads.getChildCount());
        // The loaded event is looked for only after the main looper has run what setup queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String unit = " unit_id=" + ADUnit.MAIN_BANNER.id;
        assertTrue(adEvents().contains("logEvent on_ad_trigger action=loaded" + unit));
        ads.getChildAt(0).performClick();
        assertTrue(adEvents().contains("logEvent on_ad_trigger action=shown" + unit));
        assertTrue(adEvents().contains("logEvent on_ad_trigger action=clicked" + unit));
        // After the click, a pause and resume leaves ad_layout with no children.
        second.pause().resume();
        assertEquals(0, ads.getChildCount());
    }
}
