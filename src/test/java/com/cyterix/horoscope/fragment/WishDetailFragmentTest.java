/*
 * Hosts WishDetailFragment in a bare AppCompatActivity and checks three things: the avatar and the
 * name each open UserProfileActivity, the send button shows a snackbar with the points message,
 * and the praise grid's width is set to its column count times praise_item_size.
 */
package com.cyterix.horoscope.fragment;

import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishDetailFragmentTest {

    @Test
    public void opensProfileShowsSnackbarAndSizesPraiseGrid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found on the next lines.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WishDetailFragment()).commitNow();

        activity.findViewById(R.id.img_avatar).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_name).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_send).performClick();
        // The snackbar appears only after queued main-looper work runs, so the looper is idled
        // before its text is looked up.
        shadowOf(getMainLooper()).idle();
        TextView snack = activity.findViewById(R.id.snackbar_text);
        assertEquals("您消耗3积分为ta增加3颗星", snack.getText().toString());

        GridView grid = activity.findViewById(R.id.gridPraise);
        int item = activity.getResources().getDimensionPixelSize(R.dimen.praise_item_size);
        assertEquals(grid.getNumColumns() * item, grid.getLayoutParams().width);
    }
}
