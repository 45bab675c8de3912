/*
 * Robolectric test for the HoroscopeActivity in this test's own package, not the one under
 * activity that FortuneTest uses. It picks a sign from the title popup, shares the page as an
 * image and uses the overflow menu. Checks go through popups, preference values, broadcasts,
 * started intents and the server log.
 */
package com.cyterix.horoscope;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyterix.horoscope.utils.CommonDefine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldHoroscopeActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Returns the list in the most recently shown popup, which is either the content view itself
     * or its starsListView. It first asserts that the popup is showing.
     */
    private static ListView latestPopupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView() instanceof ListView ? (ListView) popup.getContentView()
                : popup.getContentView().findViewById(R.id.starsListView);
    }

    @Test
    public void pickStarRefreshesTabsShareAndMenu() {
        Application app = RuntimeEnvironment.getApplication();
        HoroscopeActivity activity = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        Button title = activity.findViewById(R.id.title);
        // Without intent extras the title starts at 白羊座.
        assertEquals("白羊座", title.getText().toString());
        // Baseline so the await looks only at requests made after the pick.
        int before = TestServer.get().requests().size();

        title.performClick();
        // Position 4 in the sign list is 狮子座. Picking it updates the title and default_star, sends
        // the changed broadcast, and fetches today and tomorrow for the new sign.
        latestPopupList().performItemClick(null, 4, 4);
        assertEquals("狮子座", title.getText().toString());
        assertEquals("狮子座", app.getSharedPreferences("horoscope", 0).getString("default_star", null));
        assertEquals("com.boronstream.istar.changed", shadowOf(app).getBroadcastIntents().get(0).getAction());
        TestServer.await(() -> {
            List<String> sent = TestServer.get().requests();
            sent = sent.subList(before, sent.size());
            return sent.contains("GET /enter.php/Api/Horoscope/狮子座/?type=today")
                    && sent.contains("GET /enter.php/Api/Horoscope/狮子座/?type=tomorrow");
        });

        // Deleted first, so a nonzero length proves that this share wrote the file.
        File png = new File(CommonDefine.APP_SDCARD_FOLDER, "share.png");
        png.delete();
        activity.findViewById(R.id.img_share).performClick();
        // Advances the main looper by 500 ms so delayed share work runs before the file is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(png.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND whose subject is the sign followed by 星座运势.
        assertEquals("狮子座星座运势", send.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.img_memu).performClick();
        // Menu item 0 opens the store page for this app's package.
        latestPopupList().performItemClick(null, 0, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        // Opens the menu again and picks item 1, which finishes the activity.
        activity.findViewById(R.id.img_memu).performClick();
        latestPopupList().performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
    }
}
