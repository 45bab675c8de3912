/*
 * Robolectric test that UserProfileActivity, given a User with only an id and an old nickname,
 * fetches the full user from the users endpoint and shows that. It checks name, sign, description,
 * age and photo count against the server data, and that tapping the home page row opens
 * UserHomePageActivity for the same id.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.activity.UserHomePageActivity;
import com.cyterix.horoscope.activity.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void showsUserRefreshedFromServerAndOpensHomePage() throws Exception {
        User user = new User();
        user.id = "2";
        user.nickname = "旧名字";
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("USER", user)).setup().get();
        TextView name = activity.findViewById(R.id.txt_name);

        // The nickname changing from the one passed in shows the server response has been bound.
        TestServer.await(() -> name.getText().toString().equals("牧羊人"));
        assertTrue(TestServer.get().requests().contains("GET /v1/users/2.json"));
        assertEquals("射手座", ((TextView) activity.findViewById(R.id.txt_star)).getText().toString());
        assertEquals("慢慢来", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
        // Age is counted in whole years up to today, so the check holds on any run date; on the
        // day before the birthday it is one year less than on the birthday.
        int age = Period.between(LocalDate.of(1988, 11, 30), LocalDate.now()).getYears();
        assertEquals(age + "岁", ((TextView) activity.findViewById(R.id.txt_age)).getText().toString());
        // The photo count comes from the server itself, so the grid must hold exactly the user's
        // photos.
        int photos = ApiCenter.init().user("2").execute().body().photos.length;
        assertEquals(photos, ((GridView) activity.findViewById(R.id.gridPhotos)).getAdapter().getCount());

        activity.findViewById(R.id.layout_home_page).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The User goes on as a serializable extra carrying the same id.
        assertEquals("2", ((User) next.getSerializableExtra("USER")).id);
    }
}
