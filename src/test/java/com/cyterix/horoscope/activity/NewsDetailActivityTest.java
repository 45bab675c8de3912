/*
 * Covers NewsDetailActivity, which shows the Moment from its MOMENT extra in one list and that
 * moment's comments in another. The first test finds a seeded moment by its text and waits for its
 * comments. It then opens the row's more panel, posts a comment through SendCommentView, and
 * checks the new row, the updated label and the server request. The second test checks that
 * comments past the first page are fetched. The third binds MomentCommentItemAdapter directly to
 * check a comment with no user.
 */
package com.cyterix.horoscope.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.adapter.MomentCommentItemAdapter;
import com.cyterix.horoscope.adapter.MomentCommentItemHolder;
import com.cyterix.horoscope.adapter.NewsItemViewHolder;
import com.cyterix.horoscope.databinding.ItemNewsBinding;
import com.allania.horoscope.view.SendCommentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Test
    public void showsMomentAndCommentsAndPostsComment() throws Exception {
        TestServer.login("code-carol");
        Moment moment = null;
        // The loop keeps the last moment whose content matches; if none matches, moment stays null
        // and the test fails when it reads it.
        for (Moment m : ApiCenter.init().userMoments("2", 1).execute().body().moments) {
            moment = m.content.equals("新买的星座台历") ? m : moment;
        }
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("MOMENT", moment)).setup().get();
        RecyclerView momentList = activity.findViewById(R.id.recyclerView);
        RecyclerView comments = activity.findViewById(R.id.recycler_comments);
        int count = moment.comment_count;
        // Waiting for exactly comment_count rows ensures every comment from the server is bound
        // before the first one is read.
        TestServer.await(() -> comments.getChildCount() == count);
        assertEquals("在哪里买的？", ((TextView) comments.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
        // The moment row is looked up at adapter position 1, not 0.
        ItemNewsBinding row = ((NewsItemViewHolder) momentList.findViewHolderForAdapterPosition(1)).binding;
        assertEquals("新买的星座台历", row.txtContent.getText().toString());

        row.iconMore.performClick();
        TestServer.await(() -> row.layoutMore.getVisibility() == View.VISIBLE);
        row.btnComment.performClick();
        SendCommentView box = activity.findViewById(R.id.send_comment_view);
        box.layout.editText.setText("同问");
        box.layout.btnSend.performClick();
        // The new comment must appear at index count, after all existing ones. The label must then
        // show count + 1 comments with the praise count unchanged.
        TestServer.await(() -> comments.getChildCount() == count + 1);
        assertEquals("同问", ((TextView) comments.getChildAt(count).findViewById(R.id.txt_content)).getText().toString());
        assertEquals(activity.getString(R.string.praise_comment_label, moment.praise_count, count + 1), row.txtPraise.getText().toString());
        assertTrue(TestServer.get().requests().contains("POST /v1/comments/moment/" + moment.id + ".json?content=同问"));
    }

    @Test
    public void listsCommentsPastTheFirstPage() throws Exception {
        TestServer.get();
        // dave's newest moment has seven comments, which the server sends five to a page
        Moment moment = ApiCenter.init().userMoments("4", 1).execute().body().moments.get(0);
        assertEquals(7, moment.comment_count);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("MOMENT", moment)).setup().get();
        RecyclerView comments = activity.findViewById(R.id.recycler_comments);
        // Seven items at five per page can only be reached through a second request, which the
        // page=2 check confirms.
        TestServer.await(() -> comments.getAdapter().getItemCount() == 7);
        assertTrue(TestServer.get().requests().contains("GET /v1/comments/moment/" + moment.id + ".json?page=2"));
    }

    /**
     * Binding row 0 and then row 1 to the same holder reproduces reuse. The second comment has no
     * user, so the name left from row 0 must be replaced by the fallback text.
     */
    @Test
    public void recycledCommentRowWithoutUserDropsTheLastCommenter() {
        Comment signed = new Comment();
        signed.user = new User();
        signed.user.nickname = "小艾";
        List<Comment> list = Arrays.asList(signed, new Comment());
        MomentCommentItemAdapter adapter = new MomentCommentItemAdapter(RuntimeEnvironment.getApplication(), list);
        // View type 0 and a bare FrameLayout parent are enough because the holder is bound by
        // hand, outside any RecyclerView.
        MomentCommentItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("小艾", holder.binding.txtName.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("无名", holder.binding.txtName.getText().toString());
    }
}
