/*
 * Robolectric test for SettingsActivity. It opens the activity from the me page's menu and checks
 * the toolbar title, the theme background that is applied and stored, and that the home button
 * finishes the activity.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cyterix.horoscope.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void settingsOpensFromTheMePageAndPicksAThemeBackground() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.self.tabLayout.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("page2").getView();
        ((Toolbar) me.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SharedPreferences prefs = main.getSharedPreferences("horoscope", 0);
        // Stores index 5 first, so the reset to 0 during setup and the bg_repeat background can be
        // seen.
        prefs.edit().putInt("default_bg_index", 5).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        View root = settings.findViewById(R.id.root_layout);
        assertEquals("设置", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(R.drawable.bg_repeat, shadowOf(root.getBackground()).getCreatedFromResId());
        assertEquals(0, prefs.getInt("default_bg_index", -1));

        // Sets 5 again and clears the background, so the tap's own effect is checked: it writes 0
        // and applies bg_repeat again.
        prefs.edit().putInt("default_bg_index", 5).commit();
        root.setBackground(null);
        settings.findViewById(R.id.item_theme_bg).performClick();
        assertEquals(0, prefs.getInt("default_bg_index", -1));
        assertEquals(R.drawable.bg_repeat, shadowOf(root.getBackground()).getCreatedFromResId());

        // The toolbar home button finishes the activity.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
