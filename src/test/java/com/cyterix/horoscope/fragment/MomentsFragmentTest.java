/*
 * Robolectric tests that open MainActivity's second tab, the moments fragment added under the tag
 * "page1", against TestServer and check its feed paging, row actions, message banner and cover
 * picker. open() loads the screen and waits for the first page. holder() scrolls and runs pending
 * main-looper work before it looks a row up, and row(), banner() and opened() build on it.
 * Position 0 holds the unread banner and, once the first page is in, position 6 holds the
 * load-more footer. opened() takes started screens from the activity's shadow in the order they
 * were launched.
 */
package com.cyterix.horoscope.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allania.horoscope.activity.UnreadMsgsActivity;
import com.allania.horoscope.model.WXCircleShare;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.view.adapter.holder.LoadingMoreViewHolder;
import com.allania.horoscope.wxapi.WXCircleShareActivity;
import com.cyterix.horoscope.MainActivity;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.activity.NewsDetailActivity;
import com.cyterix.horoscope.activity.PhotoViewPagerActivity;
import com.cyterix.horoscope.activity.SendMomentActivity;
import com.cyterix.horoscope.activity.UserProfileActivity;
import com.cyterix.horoscope.adapter.MomentsMsgBannerHolder;
import com.cyterix.horoscope.adapter.NewsItemViewHolder;
import com.cyterix.horoscope.databinding.ItemNewsBinding;
import com.cyterix.horoscope.databinding.MomentsMsgsBannerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentsFragmentTest {

    private MainActivity activity;
    private MomentsFragment fragment;
    private RecyclerView list;

    private void open() {
        TestServer.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.self.tabLayout.getTabAt(1).select();
        fragment = (MomentsFragment) activity.getSupportFragmentManager().findFragmentByTag("page1");
        list = fragment.getView().findViewById(R.id.recyclerView);
        // Seven items means the first page is in place: the banner, the moment rows and the footer
        // that later tests find at position 6.
        TestServer.await(() -> list.getAdapter().getItemCount() == 7);
    }

    private RecyclerView.ViewHolder holder(int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout; running the queued main-looper work lays the
        // list out, so findViewHolderForAdapterPosition finds a holder for a row that started off
        // screen instead of returning null.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private ItemNewsBinding row(int position) {
        return ((NewsItemViewHolder) holder(position)).binding;
    }

    private MomentsMsgsBannerBinding banner() {
        return ((MomentsMsgBannerHolder) holder(0)).binding;
    }

    private Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check screens
        // in the order they were started; with nothing started it gives null and the next line
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void feedPagesAndRefreshes() throws Exception {
        open();
        String first = row(1).txtContent.getText().toString();
        holder(6).itemView.performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() > 7);
        assertTrue(TestServer.get().requests().contains("GET /v1/moments.json?page=2"));
        assertEquals(first, row(1).txtContent.getText().toString());
        LoadingMoreViewHolder more = (LoadingMoreViewHolder) holder(list.getAdapter().getItemCount() - 1);
        assertEquals("点击加载更多", more.binding.txtMore.getText().toString());

        // a pull gesture ends in the layout's listener; it has no public trigger
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The field is not public, so it is made accessible before it is read; list.getParent()
        // below must be the SwipeRefreshLayout that holds it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        TestServer.await(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void loggedInRowOpensScreensSharesAndComments() throws Exception {
        // a fresh comment by bob, so alice has an unread message whatever ran before
        TestServer.login("code-bob");
        Moment alices = ApiCenter.init().userMoments("1", 1).execute().body().moments.get(0);
        ApiCenter.init().sendComment("moment", alices.id, "早").execute();
        // Switching the login before open() makes the feed and the banner load for the owner of
        // the commented moment.
        TestServer.login("code-alice");
        open();

        TestServer.await(() -> banner().linearLayout.getVisibility() == View.VISIBLE);
        // Only the shape of the label is checked, digits followed by 条新消息, because the count also
        // includes comments left by other tests.
        assertTrue(banner().txt.getText().toString().matches("\\d+条新消息"));
        banner().linearLayout.performClick();
        opened(UnreadMsgsActivity.class);

        int position = 1;
        // Rows are walked from position 1 until one has at least two photos, because the viewer
        // check below clicks the second photo, index 1.
        while (row(position).gridPhotos.getAdapter().getCount() < 2) {
            position++;
        }
        ItemNewsBinding row = row(position);
        row.rootLayout.performClick();
        Moment moment = (Moment) opened(NewsDetailActivity.class).getSerializableExtra("MOMENT");
        assertEquals(row.txtContent.getText().toString(), moment.content);
        row.imgIcon.performClick();
        assertEquals(moment.user.id, ((User) opened(UserProfileActivity.class).getSerializableExtra("USER")).id);
        row.txtName.performClick();
        assertEquals(moment.user.id, ((User) opened(UserProfileActivity.class).getSerializableExtra("USER")).id);
        // Position 1 and id 1 select the second photo; the viewer must get all of the moment's
        // photo URLs in order and start at index 1.
        row.gridPhotos.performItemClick(row.gridPhotos.getChildAt(1), 1, 1);
        Intent viewer = opened(PhotoViewPagerActivity.class);
        assertArrayEquals(moment.photos, viewer.getStringArrayExtra("IMG_URLS"));
        assertEquals(1, viewer.getIntExtra("IMG_INDEX", -1));

        row.iconMore.performClick();
        row(position).btnShare.performClick();
        WXCircleShare content = (WXCircleShare) opened(WXCircleShareActivity.class).getSerializableExtra("WX_CIRCLE_SHARE");
        assertEquals(moment.content, content.content);
        assertEquals(Arrays.asList(moment.photos), content.images);

        row(position).iconMore.performClick();
        row(position).btnComment.performClick();
        assertEquals(View.VISIBLE, activity.self.sendCommentView.getVisibility());
        activity.self.sendCommentView.layout.editText.setText("真好看");
        // The expected label is built before sending: the praise count stays the same and the
        // comment count grows by one, so 3 praises and 4 comments become the label for 3 and 5.
        String label = activity.getString(R.string.praise_comment_label, moment.praise_count, moment.comment_count + 1);
        activity.self.sendCommentView.layout.btnSend.performClick();
        // position is changed by the loop above, so the lambda needs this final copy.
        int at = position;
        TestServer.await(() -> row(at).txtPraise.getText().toString().equals(label));
        assertTrue(TestServer.get().requests().contains("POST /v1/comments/moment/" + moment.id + ".json?content=真好看"));
    }

    @Test
    public void loggedOutPanelAsksForLoginAndSendOpensEditor() {
        open();
        for (int button : new int[]{R.id.btn_praise, R.id.btn_share, R.id.btn_comment}) {
            row(1).iconMore.performClick();
            row(1).getRoot().findViewById(button).performClick();
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
            // Clearing the toast keeps the next button's check from passing on the previous
            // button's toast.
            ShadowToast.reset();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(View.GONE, activity.self.sendCommentView.getVisibility());

        fragment.getView().findViewById(R.id.fab).performClick();
        opened(SendMomentActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_send);
        opened(SendMomentActivity.class);
    }

    @Test
    public void coverChangedFromGallery() throws Exception {
        open();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));

        ImageView bg = fragment.getView().findViewById(R.id.bg);
        bg.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap cover = ((BitmapDrawable) bg.getDrawable()).getBitmap();
        assertEquals(40, cover.getWidth());
        assertEquals(30, cover.getHeight());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        open();
        TestServer.offline(() -> {
            holder(6).itemView.performClick();
            TestServer.await(() -> ((LoadingMoreViewHolder) holder(6)).binding.txtMore.getText().toString().equals("点击加载更多"));
        });
        int from = TestServer.get().requests().size();
        holder(6).itemView.performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() > 7);
        assertEquals("GET /v1/moments.json?page=2", TestServer.get().requests().get(from));
    }
}
