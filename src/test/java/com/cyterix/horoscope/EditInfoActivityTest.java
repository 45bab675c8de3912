/*
 * Robolectric tests of EditInfoActivity driven through its rows. A tap opens a dialog, the helpers
 * fill and confirm it, and the row's displayed value is read back. One test edits and saves a
 * logged-in user and checks the server copy; the other checks that an empty nickname is refused.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.activity.EditInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Reads the txt_desc text inside the row with the given id, which is the value that row
     * displays.
     */
    private static String shown(Activity activity, int item) {
        return ((TextView) activity.findViewById(item).findViewById(R.id.txt_desc)).getText().toString();
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click queued on the main looper, so their effects are visible to the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(Activity activity, int item, String text) {
        activity.findViewById(item).performClick();
        // The tap's dialog is taken as the latest one; the first child of its custom frame is
        // expected to be the EditText.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        confirm(dialog);
    }

    private static EditInfoActivity open(User user, String nickname) {
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent().putExtra("USER", user)).setup().get();
        // The rows are filled after start, so open waits until the nickname row shows the expected
        // name.
        TestServer.await(() -> shown(activity, R.id.item_nickname).equals(nickname));
        return activity;
    }

    @Test
    public void editsFieldsAndSavesToServer() throws Exception {
        CurrentUser me = TestServer.login("code-t4-edit");
        User extra = me.getNetUser();
        extra.nickname = "旧昵称";
        // The extra carries a stale nickname, yet open waits for the logged-in user's own
        // nickname.
        EditInfoActivity activity = open(extra, me.getNickname());
        assertEquals("白羊座", shown(activity, R.id.item_star));
        assertEquals("男", shown(activity, R.id.item_sex));

        // A single space gets past the dialog, but save refuses it with a toast that has no
        // exclamation mark, and the activity stays open.
        answer(activity, R.id.item_nickname, " ");
        activity.findViewById(R.id.btn_save).performClick();
        TestServer.await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        answer(activity, R.id.item_nickname, "小星");
        assertEquals("小星", shown(activity, R.id.item_nickname));
        answer(activity, R.id.item_desc, "");
        assertEquals("个性签名不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(activity, R.id.item_desc));
        activity.findViewById(R.id.item_birthday).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.calendar);
        assertEquals(1990, picker.getYear());
        // DatePicker months count from 0, so month 5 is June, and the row shows 1995-6-6 without
        // zero padding.
        picker.updateDate(1995, 5, 6);
        confirm(dialog);
        assertEquals("1995-6-6", shown(activity, R.id.item_birthday));

        activity.findViewById(R.id.btn_save).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The request log must contain the PUT for this user, and a fresh GET confirms the stored
        // nickname and birthday.
        assertTrue(TestServer.get().requests().contains("PUT /v1/users/" + me.getUserId() + ".json"));
        User saved = ApiCenter.init().user(me.getUserId()).execute().body();
        assertEquals("小星", saved.nickname);
        assertEquals("1995-6-6", saved.birthday);
    }

    @Test
    public void emptyNicknameIsRefused() {
        User alice = new User();
        alice.id = "1";
        alice.nickname = "星语";
        EditInfoActivity activity = open(alice, "星语");
        // Here the dialog itself refuses the empty value, and the row keeps 星语.
        answer(activity, R.id.item_nickname, "");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("星语", shown(activity, R.id.item_nickname));
    }
}
