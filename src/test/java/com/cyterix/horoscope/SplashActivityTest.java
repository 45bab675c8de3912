/*
 * Robolectric test for SplashActivity. At launch it shows the version, stores theme index 0, sets
 * the API's IMEI header and loads the config array from the server. After three seconds it starts
 * MainActivity and finishes.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.widget.TextView;

import com.allania.horoscope.net.ApiCenter;
import com.cyterix.horoscope.utils.HelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void launchShowsVersionFetchesConfigAndOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        HelperUtils helper = HelperUtils.getInstance();

        assertEquals("version 1.0", ((TextView) activity.findViewById(R.id.i_splash_version)).getText().toString());
        // The default of -1 would be returned if launch had not stored an index.
        assertEquals(0, helper.getThemeBgIndex(activity, -1));
        assertNotNull(ApiCenter.headerImei);
        // The config fetch is asynchronous, so the test waits for the stored array before checking
        // the request and its values.
        TestServer.await(() -> helper.getStringArray(activity, "config") != null);
        assertTrue(TestServer.get().requests().contains("GET /v1/settings/config.json"));
        assertArrayEquals(new String[]{"推荐", "爱情", "运势"}, helper.getStringArray(activity, "config"));

        // Advances the main looper three seconds, enough for the delayed move to MainActivity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
