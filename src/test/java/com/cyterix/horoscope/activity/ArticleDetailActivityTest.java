/*
 * Exercises ArticleDetailActivity, built from an Article extra that holds an id and an optional
 * mobile_link. When logged in with no link, the page URL is built from the id, and the praise
 * control changes both count and icon through the server. When logged out with a link, the link is
 * loaded and the praise control stays hidden. In that state a share attempt without WeChat fails
 * with no toast and no started activity, and the back key walks WebView history before finishing.
 */
package com.cyterix.horoscope.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allania.horoscope.net.model.Article;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * Calls TestServer.get() itself because the logged-out test builds the activity without
     * touching TestServer first.
     */
    private ArticleDetailActivity open(String id, String link) {
        TestServer.get();
        Article article = new Article();
        article.id = id;
        article.mobile_link = link;
        Intent intent = new Intent().putExtra("ARTICLE", article);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadsArticleAndTogglesPraise() throws Exception {
        TestServer.login("code-t3-article");
        ArticleDetailActivity activity = open("4", null);
        WebView web = activity.findViewById(R.id.webview);
        // With mobile_link null, the URL comes from the id, so id 4 gives articles/4.html.
        assertEquals("http://m.horoscope.example/articles/4.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getSettings().getSavePassword());
        View praise = activity.findViewById(R.id.praise_layout);
        // The praise block appears only after the server answers, so the test waits instead of
        // checking at once.
        TestServer.await(() -> praise.getVisibility() == View.VISIBLE);
        TextView count = activity.findViewById(R.id.txt_praise);
        ImageView icon = activity.findViewById(R.id.img_praise);
        // The starting count is read from the view rather than fixed, so a seed count of 3 must go
        // to 4 and then back to 3.
        int before = Integer.parseInt(count.getText().toString());
        assertEquals(R.drawable.praise_none, shadowOf(icon.getDrawable()).getCreatedFromResId());

        praise.performClick();
        TestServer.await(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(R.drawable.praised, shadowOf(icon.getDrawable()).getCreatedFromResId());
        praise.performClick();
        TestServer.await(() -> count.getText().toString().equals(String.valueOf(before)));
        assertEquals(R.drawable.praise_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("已取消赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutLoadsLinkSharesWithoutWeChatAndWalksBack() {
        ArticleDetailActivity activity = open("2", "http://m.example/a2");
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://m.example/a2", shadowOf(web).getLastLoadedUrl());
        TextView count = activity.findViewById(R.id.txt_praise);
        // Waiting for any praise text ensures the server's answer has been handled before the
        // visibility check.
        TestServer.await(() -> count.length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.praise_layout).getVisibility());

        // no WeChat installed: the cover is fetched, then the SDK refuses the request and nothing shows
        shadowOf(activity).clickMenuItem(R.id.action_send_wx_session);
        // The SDK logs a failed sendReq under this tag; polling the log is how the test knows the
        // share attempt has ended.
        TestServer.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("sendReq failed")));
        assertTrue(TestServer.get().requests().contains("GET /files/seed/article2a.png"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With two history entries, the first back press goes back one page and the activity stays
        // open; the next down and up pair, with no earlier page, finishes it.
        shadowOf(web).pushEntryToHistory("http://m.example/a2");
        shadowOf(web).pushEntryToHistory("http://m.example/a2/more");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        assertEquals("http://m.example/a2", web.getUrl());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
