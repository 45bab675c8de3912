/*
 * Robolectric tests for UserHomePageActivity, opened with a User holding only id and nickname,
 * which lists that user's moments page by page from the moments endpoint. The class's 200dp-tall
 * screen keeps two moments from fitting, so scrolling reaches the list end; the second test uses a
 * tall screen. The tests check that reaching the end asks for the next page and an empty page adds
 * nothing. They also check that a row opens NewsDetailActivity, a photo opens
 * PhotoViewPagerActivity at its index, and pages are fetched while the list still fits.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.activity.NewsDetailActivity;
import com.cyterix.horoscope.activity.PhotoViewPagerActivity;
import com.cyterix.horoscope.activity.UserHomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// A short screen, so that the two rows scroll.
@Config(qualifiers = "w320dp-h200dp")
public class UserHomePageActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static UserHomePageActivity open(String id, String nickname) {
        User user = new User();
        user.id = id;
        user.nickname = nickname;
        // Only id and nickname are set, and the title is taken from the nickname.
        return Robolectric.buildActivity(UserHomePageActivity.class, new Intent().putExtra("USER", user)).setup().get();
    }

    @Test
    public void showsTimelinePagesAndOpensMomentAndPhoto() {
        UserHomePageActivity activity = open("2", "牧羊人");
        assertEquals("牧羊人", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for exactly the two moments of page 1.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = list.getChildAt(0);
        assertEquals("新买的星座台历", ((TextView) first.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("周末去看了流星雨", ((TextView) list.getChildAt(1).findViewById(R.id.txt_content)).getText().toString());
        assertTrue(TestServer.get().requests().contains("GET /v1/users/2/moments.json?page=1"));

        // Scrolling to the end requests page 2; the count stays 2, so that page adds nothing.
        list.scrollBy(0, 500);
        TestServer.await(() -> TestServer.get().requests().contains("GET /v1/users/2/moments.json?page=2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, list.getAdapter().getItemCount());

        // Scrolling back makes child 0 the first moment again, since rows are recycled.
        list.scrollBy(0, -500);
        shadowOf(Looper.getMainLooper()).idle();
        first = list.getChildAt(0);
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        Moment moment = (Moment) detail.getSerializableExtra("MOMENT");
        assertEquals("新买的星座台历", moment.content);

        GridView grid = first.findViewById(R.id.grid_photos);
        // Tapping the second photo passes all three photo URLs and index 1 to the viewer.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getStringArrayExtra("IMG_URLS").length);
        assertTrue(viewer.getStringArrayExtra("IMG_URLS")[1].endsWith("/files/seed/m4b.png"));
        assertEquals(1, viewer.getIntExtra("IMG_INDEX", -1));
    }

    @Test
    @Config(qualifiers = "w320dp-h2000dp")
    public void firstPageThatFitsTheScreenGetsTheNext() {
        // dave has six short moments, five to a page
        UserHomePageActivity activity = open("4", "阿德");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Six moments at five per page leave one on page 2 and none on page 3; on the tall screen
        // each loaded page still fits, so the next is asked for, up to page 3.
        TestServer.await(() -> list.getAdapter().getItemCount() == 6
                && TestServer.get().requests().contains("GET /v1/users/4/moments.json?page=3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The empty page 3 ends paging, so page 4 is never requested even after more idling.
        assertTrue(!TestServer.get().requests().contains("GET /v1/users/4/moments.json?page=4"));
    }
}
