/*
 * Robolectric tests for UnreadMsgsActivity, the message list of whoever is logged in. Each test
 * logs in through TestServer.login, then waits for the list to fill from the msgs endpoint. The
 * first test checks the praise and comment rows and that a comment row opens NewsDetailActivity
 * with its moment. The second scrolls until later pages have loaded, then checks that the server
 * reports no unread messages left.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allania.horoscope.activity.UnreadMsgsActivity;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.cyterix.horoscope.activity.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnreadMsgsActivityTest {

    private static View row(RecyclerView list, String content) {
        // Only rows attached as children are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_content)).getText().toString().equals(content)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void showsPraiseAndCommentMessagesMarkedReadAndOpensMoment() throws Exception {
        TestServer.login("code-bob");
        UnreadMsgsActivity activity = Robolectric.buildActivity(UnreadMsgsActivity.class).setup().get();
        assertEquals("消息", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first page asks for read and unread messages alike and marks them read.
        assertTrue(TestServer.get().requests().contains("GET /v1/msgs.json?page=1&only_show_unread=false&mark_read=true"));

        View praise = row(list, "赞了你");
        assertNotNull(praise);
        // The praise row shows an empty time, while the comment row's time is a relative text
        // ending in 前.
        assertEquals("", ((TextView) praise.findViewById(R.id.txt_time)).getText().toString());
        View comment = row(list, "在哪里买的？");
        assertNotNull(comment);
        assertEquals("小鱼", ((TextView) comment.findViewById(R.id.txt_name)).getText().toString());
        assertTrue(((TextView) comment.findViewById(R.id.txt_time)).getText().toString().endsWith("前"));

        comment.performClick();
        // The next activity may start only after a main-looper callback, so the test waits for it
        // instead of reading it at once.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新买的星座台历", ((Moment) next.getSerializableExtra("MOMENT")).content);
    }

    @Test
    public void fetchesLaterPagesAsTheListEnds() throws Exception {
        // erin's seven comments left dave seven messages, five to a page
        TestServer.login("code-dave");
        RecyclerView list = Robolectric.buildActivity(UnreadMsgsActivity.class).setup().get().findViewById(R.id.recyclerView);
        // Each round scrolls to the end to ask for more; seven items at five per page means pages
        // 1 and 2 were both loaded.
        TestServer.await(() -> {
            list.scrollBy(0, 1000);
            return list.getAdapter().getItemCount() == 7;
        });
        // A direct API call after loading shows that the list's requests marked every message
        // read.
        assertEquals(0, ApiCenter.init().msgs(1, true, false).execute().body().unread_count);
    }
}
