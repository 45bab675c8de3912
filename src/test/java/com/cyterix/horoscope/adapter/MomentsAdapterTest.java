/*
 * Tests MomentsItemRecyclerViewAdapter laid out in a bare activity, where position 0 holds the
 * message banner, moments follow from position 1, and the last position is the loading footer. The
 * footer test checks that a second click while loading does not reach the listener again and that
 * setLoading(false) changes the text. The banner test checks the unread count and that a count of
 * zero hides the banner. The other tests toggle praise against the server and check that sharing a
 * text-only moment passes an empty image list.
 */
package com.cyterix.horoscope.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allania.horoscope.eventbus.UnreadMsgEvent;
import com.allania.horoscope.model.WXCircleShare;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.Msg;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.view.adapter.holder.LoadingMoreViewHolder;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.databinding.ItemNewsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentsAdapterTest {

    private AppCompatActivity activity;
    private RecyclerView list;
    private MomentsItemRecyclerViewAdapter adapter;

    /**
     * Idling after setAdapter runs the first layout, so holders exist before any lookup.
     */
    private void show(List<Moment> moments) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new MomentsItemRecyclerViewAdapter(activity, moments);
        list.setAdapter(adapter);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The row is scrolled into view and the looper idled first, because
     * findViewHolderForAdapterPosition returns only holders that have been laid out.
     */
    private RecyclerView.ViewHolder holder(int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private ItemNewsBinding row(int position) {
        return ((NewsItemViewHolder) holder(position)).binding;
    }

    private static Moment moment(String content) {
        Moment m = new Moment();
        m.content = content;
        m.praises = new User[0];
        return m;
    }

    @Test
    public void bannerRowsAndLoadingFooter() {
        List<Moment> moments = new ArrayList<>();
        show(moments);
        assertTrue(holder(0) instanceof MomentsMsgBannerHolder);
        // With no moments there are two rows: the banner at 0 and the footer at 1.
        assertTrue(holder(1) instanceof LoadingMoreViewHolder);
        int[] asked = {0};
        adapter.setOnLoadMoreListener(() -> asked[0]++);
        // Two clicks must give one call: while the footer shows its loading text, the second click
        // does not reach the listener.
        holder(1).itemView.performClick();
        holder(1).itemView.performClick();
        assertEquals(1, asked[0]);
        assertEquals("数据加载中", ((LoadingMoreViewHolder) holder(1)).binding.txtMore.getText().toString());
        adapter.setLoading(false);
        assertEquals("点击加载更多", ((LoadingMoreViewHolder) holder(1)).binding.txtMore.getText().toString());

        // The adapter reads this same list object, so adding to it and calling
        // notifyDataSetChanged shows the new rows; with two moments the footer moves to position
        // 3.
        moments.add(moment("一"));
        moments.add(moment("二"));
        Msg latest = new Msg();
        latest.sender = new User();
        adapter.setUnreadMsgEvent(new UnreadMsgEvent(3, latest));
        adapter.notifyDataSetChanged();
        assertEquals("3条新消息", ((MomentsMsgBannerHolder) holder(0)).binding.txt.getText().toString());
        assertEquals(View.VISIBLE, ((MomentsMsgBannerHolder) holder(0)).binding.linearLayout.getVisibility());
        assertEquals("一", row(1).txtContent.getText().toString());
        assertEquals("二", row(2).txtContent.getText().toString());
        assertTrue(holder(3) instanceof LoadingMoreViewHolder);
        adapter.setUnreadMsgEvent(new UnreadMsgEvent(0, null));
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, ((MomentsMsgBannerHolder) holder(0)).binding.linearLayout.getVisibility());
    }

    @Test
    public void praiseTogglesAndRowTapClosesPanel() throws Exception {
        TestServer.login("code-t3-praise");
        List<Moment> moments = ApiCenter.init().moments(1).execute().body().moments;
        show(moments);
        Moment moment = moments.get(0);
        // The count is saved before any click, so both label checks compare against the original
        // value.
        int count = moment.praise_count;

        row(1).iconMore.performClick();
        assertEquals(View.VISIBLE, row(1).layoutMore.getVisibility());
        // A tap on the row sets the panel to INVISIBLE, and the null check shows the tap opens no
        // other screen.
        row(1).rootLayout.performClick();
        assertEquals(View.INVISIBLE, row(1).layoutMore.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Two passes: the first click praises and expects count + 1 and the cancel label; the
        // second un-praises and expects count and the plain label again.
        for (boolean praised : new boolean[]{true, false}) {
            row(1).iconMore.performClick();
            row(1).btnPraise.performClick();
            // The shared Moment's praised flag changes once the server answers, so the test polls
            // that flag.
            TestServer.await(() -> moment.praised == praised);
            assertEquals(praised ? "取消赞" : "赞", row(1).btnPraise.getText().toString());
            assertEquals(activity.getString(R.string.praise_comment_label, count + (praised ? 1 : 0), moment.comment_count),
                    row(1).txtPraise.getText().toString());
        }
    }

    @Test
    public void sharingATextOnlyMomentSendsNoImages() throws Exception {
        TestServer.login("code-t3-share");
        List<Moment> moments = new ArrayList<>();
        moments.add(moment("只有文字"));
        show(moments);
        row(1).iconMore.performClick();
        row(1).btnShare.performClick();
        // A moment with no photos must give a non-null, empty image list, since isEmpty is called
        // on it directly.
        WXCircleShare share = (WXCircleShare) shadowOf(activity).getNextStartedActivity().getSerializableExtra("WX_CIRCLE_SHARE");
        assertEquals("只有文字", share.content);
        assertTrue(share.images.isEmpty());
    }
}
