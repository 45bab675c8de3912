/*
 * Robolectric tests for MainActivity. Its three pages are fragments tagged page0 to page2, and
 * only the selected one is shown. The tests switch pages through activity.self.tabLayout, check
 * which page's toolbar carries the settings item, and, once a user is logged in, check the
 * unread-message banner on the moments page against a count read straight from the API.
 */
package com.cyterix.horoscope;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.allania.horoscope.net.ApiCenter;
import com.cyterix.horoscope.fragment.MeFragment;
import com.cyterix.horoscope.fragment.MomentsFragment;
import com.cyterix.horoscope.fragment.StarsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void mainScreenHoldsThreePagesAndInstallsTheShownPagesToolbar() {
        // Baseline so the later loop sees only requests made while this activity runs.
        int from = TestServer.get().requests().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Fragment tags follow tab positions: page0 is home, page1 is moments, page2 is me.
        Fragment home = fm.findFragmentByTag("page0"), moments = fm.findFragmentByTag("page1"), me = fm.findFragmentByTag("page2");
        assertTrue(home instanceof StarsFragment && moments instanceof MomentsFragment && me instanceof MeFragment);
        // At start only the first page is visible; the other two are added but hidden.
        assertFalse(home.isHidden());
        assertTrue(moments.isHidden() && me.isHidden());
        assertEquals("首页", activity.self.tabLayout.getTabAt(0).getText());
        assertEquals("动态", activity.self.tabLayout.getTabAt(1).getText());
        assertEquals("我", activity.self.tabLayout.getTabAt(2).getText());

        // Selecting a tab hides the other pages; idling the main looper lets the transaction
        // finish first.
        activity.self.tabLayout.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isHidden() && moments.isHidden());
        assertFalse(me.isHidden());
        Toolbar meBar = me.getView().findViewById(R.id.toolbar);
        // Only the me page's toolbar has menu_setting, so each page keeps its own toolbar menu.
        assertNotNull(meBar.getMenu().findItem(R.id.menu_setting));
        assertNull(((Toolbar) home.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_setting));
        // While logged out, no request for unread messages is made.
        for (String request : TestServer.get().requests().subList(from, TestServer.get().requests().size())) {
            assertFalse(request.startsWith("GET /v1/msgs.json"));
        }
    }

    @Test
    public void loggedInMainFetchesUnreadMessagesForTheMomentsBanner() throws Exception {
        // Logs in, then reads the unread count directly from the API. It must be above zero for
        // the banner to show.
        TestServer.login("code-alice");
        int unread = ApiCenter.init().msgs(1, true, false).execute().body().unread_count;
        assertTrue(unread > 0);
        int from = TestServer.get().requests().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.self.tabLayout.getTabAt(1).select();
        View moments = activity.getSupportFragmentManager().findFragmentByTag("page1").getView();
        // Waits until the moments view has inflated txt and its linearLayout is visible.
        TestServer.await(() -> moments.findViewById(R.id.txt) != null && moments.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        // The banner text is the count followed by 条新消息.
        assertEquals(unread + "条新消息", ((TextView) moments.findViewById(R.id.txt)).getText().toString());
        assertTrue(TestServer.get().requests().subList(from, TestServer.get().requests().size())
                .contains("GET /v1/msgs.json?page=1&only_show_unread=true&mark_read=false"));
    }
}
