/*
 * Robolectric test of the me page in MainActivity. It checks the logged-out state, then logs in,
 * refreshes the page and follows each entry, the settings menu item and logout. The activity and
 * me fields are set by the test before tap() is used.
 */
package com.cyterix.horoscope;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.activity.EditInfoActivity;
import com.cyterix.horoscope.activity.SettingsActivity;
import com.cyterix.horoscope.activity.UserHomePageActivity;
import com.cyterix.horoscope.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private MainActivity activity;
    private View me;

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Clicks a view on the me page and returns the next started intent, or null if the click
     * started nothing.
     */
    private Intent tap(int id) {
        me.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A pull ends in the layout's refresh listener once its spinner animation (not run here) ends. */
    private static void pull(SwipeRefreshLayout view) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    @Test
    public void showsStoredUserAndServesItsEntries() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.self.tabLayout.getTabAt(2).select();
        me = activity.getSupportFragmentManager().findFragmentByTag("page2").getView();
        TextView name = me.findViewById(R.id.txt_name);
        // While logged out, the page shows 点击登录 and hides the logout button.
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.btn_logout).getVisibility());
        for (int id : new int[]{R.id.layout_top, R.id.layout_info, R.id.layout_moments}) {
            // Resets toasts so the latest-toast check sees only this click.
            ShadowToast.reset();
            // While logged out, these entries start no activity and show the same toast.
            assertEquals(null, tap(id));
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        }

        // After login, a refresh reloads the user until the nickname 星语 appears.
        TestServer.login("code-alice");
        pull(me.findViewById(R.id.swipeRefreshLayout));
        TestServer.await(() -> name.getText().toString().equals("星语"));
        assertEquals("白羊座", ((TextView) me.findViewById(R.id.txt_star)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_logout).getVisibility());
        // Entries for the logged-in user pass the stored User as the Serializable extra USER.
        Intent home = tap(R.id.layout_top);
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", ((User) home.getSerializableExtra("USER")).id);
        Intent edit = tap(R.id.layout_info);
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("星语", ((User) edit.getSerializableExtra("USER")).nickname);
        // Entries not yet available show a coming-soon toast.
        for (int id : new int[]{R.id.layout_friends, R.id.layout_conversations, R.id.layout_shop}) {
            ShadowToast.reset();
            tap(id);
            assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        }
        Menu menu = ((Toolbar) me.findViewById(R.id.toolbar)).getMenu();
        // The me toolbar has exactly one menu item, and it opens SettingsActivity.
        assertEquals(1, menu.size());
        menu.performIdentifierAction(R.id.menu_setting, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout asks for confirmation; only the positive button goes ahead.
        me.findViewById(R.id.btn_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the effects of logout are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Logout empties the current-user table, finishes the activity, and the server then
        // answers the messages API with 401.
        assertEquals(0, AppUtils.dao().getCurrentUserDao().count());
        assertTrue(activity.isFinishing());
        assertEquals(401, ApiCenter.init().msgs(1, false, false).execute().code());
    }
}
