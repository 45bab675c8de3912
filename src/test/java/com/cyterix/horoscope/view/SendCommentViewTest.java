/*
 * Drives the comment box of a MainActivity started while logged in with code-carol. startComment
 * opens the box for a moment taken from page 1 of the feed, and the callback adds "failed" or the
 * returned Comment to results. A whitespace-only comment is sent and fails, and a real comment is
 * posted and returned.
 */
package com.cyterix.horoscope.view;

import android.view.View;
import android.widget.Button;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.ObjectType;
import com.allania.horoscope.view.SendCommentView;
import com.cyterix.horoscope.MainActivity;
import com.cyterix.horoscope.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendCommentViewTest {

    /**
     * Both startComment calls share this list; the first result is removed so that the second wait
     * needs a new one.
     */
    private final List<Object> results = new ArrayList<>();

    private void start(SendCommentView view, String momentId) {
        view.startComment(ObjectType.Moment, momentId, new SendCommentView.CommentCallback() {
            @Override
            public void onFailed() {
                results.add("failed");
            }

            @Override
            public void onSuccess(Comment comment) {
                results.add(comment);
            }
        });
    }

    @Test
    public void sendEnabledOnlyWithTextPostsAndReportsErrors() throws Exception {
        TestServer.login("code-carol");
        String momentId = ApiCenter.init().moments(1).execute().body().moments.get(0).id;
        SendCommentView view = Robolectric.buildActivity(MainActivity.class).setup().get().self.sendCommentView;
        Button send = view.layout.btnSend;
        start(view, momentId);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(send.isEnabled());
        view.layout.editText.setText(" ");
        // A single space already enables send, so the button checks only for non-empty text; the
        // empty-content rejection comes after sending, with the box hidden and the label back to
        // 评论.
        assertTrue(send.isEnabled());
        view.layout.editText.setText("");
        assertFalse(send.isEnabled());
        view.layout.editText.setText(" ");
        send.performClick();
        assertFalse(send.isEnabled());
        // While the comment is being sent, the button stays disabled and shows 评论中 until the
        // callback runs.
        assertEquals("评论中", send.getText().toString());
        TestServer.await(() -> !results.isEmpty());
        assertEquals("failed", results.remove(0));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("评论", send.getText().toString());
        assertEquals(View.GONE, view.getVisibility());

        start(view, momentId);
        // Starting again leaves send disabled, so the space typed earlier does not carry over.
        assertFalse(send.isEnabled());
        view.layout.editText.setText("加油");
        send.performClick();
        TestServer.await(() -> !results.isEmpty());
        assertTrue(TestServer.get().requests().contains("POST /v1/comments/moment/" + momentId + ".json?content=加油"));
        assertEquals("加油", ((Comment) results.get(0)).content);
        assertEquals("小鱼", ((Comment) results.get(0)).user.nickname);
    }
}
