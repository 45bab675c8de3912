/*
 * Tests HelperUtils, a singleton, against the "horoscope" preferences file of the Robolectric
 * application. It covers typed values and a Horoscope stored under keys, daily ad-click flags per
 * unit, resource lookup by name and the theme background index. It also checks ImgUtils.resizeUrl
 * and the NKUmengUtils channel flag. The singleton's bgs list outlives a single test, so the theme
 * test restores it in a finally block.
 */
package com.cyterix.horoscope.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.SplashActivity;
import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.model.Horoscope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {
    private static final String UNIT = "ca-app-pub-test/1";
    private Context app;
    private HelperUtils helper;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        helper = HelperUtils.getInstance();
        // Mode 0 opens the same private file that HelperUtils writes to, which lets the tests read
        // and plant raw values.
        prefs = app.getSharedPreferences("horoscope", 0);
        TestServer.get();
    }

    @Test
    public void preferencesCacheAdClickResourcesUrlAndChannel() {
        helper.saveInt(app, "n", 7);
        helper.saveBoolean(app, "b", true);
        helper.saveString(app, "s", "星");
        helper.saveStringArray(app, "tags", new String[]{"推荐", "爱情"});
        assertEquals(7, prefs.getInt("n", 0));
        assertEquals(7, helper.getInt(app, "n", 0));
        assertTrue(helper.getBoolean(app, "b", false));
        assertEquals("星", helper.getString(app, "s", null));
        assertArrayEquals(new String[]{"推荐", "爱情"}, helper.getStringArray(app, "tags"));

        Horoscope horoscope = new Horoscope();
        horoscope.setStar_name("狮子座");
        horoscope.setLucky_color("红色");
        helper.saveHoroscope(app, horoscope, "h_today");
        assertTrue(prefs.contains("h_today"));
        assertEquals("红色", helper.getHoroscope(app, "h_today").getLucky_color());

        assertFalse(helper.todayAdClicked(app, UNIT));
        helper.statAd(app, HelperUtils.AdAction.CLICKED, UNIT);
        assertTrue(helper.todayAdClicked(app, UNIT));

        assertEquals(R.drawable.star_4, helper.getDrawableIdByName(app, "star_4"));
        assertTrue(helper.drawableExistById(app, R.drawable.star_4));
        assertEquals(R.mipmap.white_star_4, helper.getMipmapIdByName(app, "white_star_4"));
        assertEquals(R.anim.rb_3, helper.getAnimIdByName(app, "rb_3"));
        // An unknown name gives -1, and -1 is not reported as an existing drawable.
        assertEquals(-1, helper.getDrawableIdByName(app, "star_12"));
        assertFalse(helper.drawableExistById(app, -1));

        // resizeUrl drops the existing query and appends a fill resize with h before w, so 300 by
        // 200 gives h_200,w_300; a height of 0 leaves the h part out.
        assertEquals("http://h/a.jpg?x-oss-process=image/resize,m_fill,h_200,w_300", ImgUtils.resizeUrl("http://h/a.jpg?v=1", 300, 200));
        assertEquals("a.jpg?x-oss-process=image/resize,m_fill,w_300", ImgUtils.resizeUrl("a.jpg", 300, 0));

        // The channel counts as open only when the flag is stored as true; an absent or false flag
        // reads as closed.
        assertFalse(NKUmengUtils.isChannelOpen(app));
        NKPrefUtils.saveBooleanToPref(app, NKCommon.UMENG_ONLINE_PARAM_KEY_CHANNEL_OPEN, false);
        assertFalse(NKUmengUtils.isChannelOpen(app));
        NKPrefUtils.saveBooleanToPref(app, NKCommon.UMENG_ONLINE_PARAM_KEY_CHANNEL_OPEN, true);
        assertTrue(NKUmengUtils.isChannelOpen(app));
    }

    @Test
    public void themeIndexStaysWithinBackgrounds() {
        List<Integer> bgs = helper.bgs;
        bgs.add(R.drawable.star_0);
        bgs.add(R.drawable.star_1);
        try {
            // With two entries added there are three backgrounds, so each SplashActivity start
            // moves the stored index through 0, 1 and 2 and then wraps to 0; stored values 3 and
            // -1 read back as 0.
            for (int expected : new int[]{0, 1, 2, 0}) {
                Robolectric.buildActivity(SplashActivity.class).setup();
                assertEquals(expected, helper.getThemeBgIndex(app, -1));
            }
            helper.saveThemeBgIndex(app, 2);
            assertEquals(2, helper.getThemeBgIndex(app, -1));
            helper.saveThemeBgIndex(app, 3);
            assertEquals(0, helper.getThemeBgIndex(app, -1));
            helper.saveThemeBgIndex(app, -1);
            assertEquals(0, helper.getThemeBgIndex(app, -1));

            View layout = new View(app);
            // default_bg_index 1 picks bgs entry 1, the star_0 added above, returns it and sets it
            // as the view's background; an out-of-range 5 still ends in a stored index from 0 to
            // 2, and initTheme returns that background.
            helper.saveInt(app, "default_bg_index", 1);
            assertEquals(R.drawable.star_0, helper.initTheme(app, layout));
            assertEquals(R.drawable.star_0, shadowOf(layout.getBackground()).getCreatedFromResId());
            helper.saveInt(app, "default_bg_index", 5);
            int picked = helper.initTheme(app, layout);
            int stored = helper.getThemeBgIndex(app, -1);
            assertTrue(stored >= 0 && stored < 3);
            assertEquals((int) bgs.get(stored), picked);
            int changed = helper.changeThemeBg(app, layout);
            assertEquals((int) bgs.get(helper.getThemeBgIndex(app, -1)), changed);
        } finally {
            // Three backgrounds after two were added means the list held one before, so keeping
            // only the first entry restores it for other tests that share the singleton.
            bgs.subList(1, bgs.size()).clear();
        }
    }

    @Test
    public void missingOrBrokenValuesFallBack() {
        assertEquals(3, helper.getInt(app, "n", 3));
        assertTrue(helper.getBoolean(app, "is_first_open", true));
        assertEquals("d", helper.getString(app, "s", "d"));
        // A missing key, text that cannot be parsed ("{broken") and a saved null all give an empty
        // array rather than null.
        assertEquals(0, helper.getStringArray(app, "config").length);
        prefs.edit().putString("config", "{broken").commit();
        assertEquals(0, helper.getStringArray(app, "config").length);
        helper.saveStringArray(app, "config", null);
        assertEquals(0, helper.getStringArray(app, "config").length);
        assertNull(helper.getHoroscope(app, "h_week"));
    }

    @Test
    public void adClickCountsOnlyForItsUnitAndDay() {
        // Only CLICKED marks the unit, and it shows no toast. The flag key is the yyyy-MM-dd date,
        // "_AD_", the unit and "_CLICKED", so another unit or another day reads false.
        helper.statAd(app, HelperUtils.AdAction.LOADED, UNIT);
        helper.statAd(app, HelperUtils.AdAction.SHOWN, UNIT);
        assertFalse(helper.todayAdClicked(app, UNIT));
        helper.statAd(app, HelperUtils.AdAction.CLICKED, UNIT);
        assertTrue(helper.todayAdClicked(app, UNIT));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(helper.todayAdClicked(app, "ca-app-pub-test/2"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(prefs.getBoolean(today + "_AD_" + UNIT + "_CLICKED", false));

        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        // Clearing drops today's flag and leaves only yesterday's, which must not count as clicked
        // today.
        prefs.edit().clear().putBoolean(yesterday + "_AD_" + UNIT + "_CLICKED", true).commit();
        assertFalse(helper.todayAdClicked(app, UNIT));
    }
}
