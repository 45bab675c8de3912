/*
 * Robolectric tests for the home page fragment, tag page0, of MainActivity: tabs built from the
 * saved config array, an article list fetched per tab from the local server, pull-to-refresh with
 * its update notice, and a sign list opening HoroscopeActivity. shows searches the view tree for a
 * visible TextView with an exact text, fetches counts first-page article requests for a tag logged
 * since a given index, and drag sends a synthetic downward swipe. The second test destroys the
 * screen while a refresh request is failing and passes if the late failure throws nothing.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allania.horoscope.net.model.Article;
import com.cyterix.horoscope.activity.ArticleDetailActivity;
import com.cyterix.horoscope.activity.HoroscopeActivity;
import com.cyterix.horoscope.utils.HelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarsFragmentTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, so its children are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int fetches(int from, String tag) {
        List<String> requests = TestServer.get().requests();
        int n = 0;
        // Starting at from skips requests made earlier, e.g. with from 3 and five logged requests
        // only the last two are examined.
        for (String r : requests.subList(from, requests.size())) {
            // Only page-1 requests for exactly this tag count; other pages and tags add 0.
            n += r.equals("GET /v1/articles.json?tags=" + tag + "&page=1") ? 1 : 0;
        }
        return n;
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The touch starts at y 10 and moves in ten steps 10 ms apart, e.g. dy 1000 gives y 110,
        // 210 up to 1010, then lifts at that point at t plus 110.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    @Test
    public void homeShowsSignsAndArticlesOfTheSelectedTab() throws Exception {
        // Saved before MainActivity is built, so the fragment creates these three tabs in this
        // order.
        HelperUtils.getInstance().saveStringArray(RuntimeEnvironment.getApplication(), "config", new String[]{"推荐", "爱情", "运势"});
        // Request-log size before the activity starts, so fetches counts only this activity's
        // calls.
        int from = TestServer.get().requests().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.getSupportFragmentManager().findFragmentByTag("page0").getView();
        View decor = activity.getWindow().getDecorView();

        TabLayout tabs = home.findViewById(R.id.article_tab_title_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("运势", tabs.getTabAt(2).getText());
        RecyclerView articles = home.findViewById(R.id.articleListView);
        // The update notice can sit anywhere in the window, so the whole decor view is searched;
        // it shows once the first tab's articles load.
        TestServer.await(() -> shows(decor, "为您更新了2条内容"));
        assertEquals(1, fetches(from, "推荐"));
        assertTrue(shows(articles, "十二星座的恋爱小习惯") && shows(articles, "本月哪些星座运势最旺"));

        tabs.getTabAt(1).select();
        // Selecting the second tab must fetch its tag once and replace the list, so an article of
        // the first tab may no longer show.
        TestServer.await(() -> fetches(from, "爱情") == 1 && shows(articles, "水象星座的情绪管理") && !shows(articles, "本月哪些星座运势最旺"));

        // Five seconds of looper time must be enough for the update notice to go away.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shows(decor, "为您更新了2条内容"));
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeRefreshLayout);
        drag(refresh, 1000);
        // A long drag puts the layout into its refreshing state, but only the listener call below
        // starts the reload.
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's end-of-animation call to the listener is made here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh reloads the selected tag, not the first one, then stops the spinner and
        // shows the notice again.
        TestServer.await(() -> fetches(from, "爱情") == 2 && !refresh.isRefreshing() && shows(decor, "为您更新了2条内容"));

        // Row 1 of the second tab is the article checked below, passed whole as the serializable
        // ARTICLE extra.
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("水象星座的情绪管理", ((Article) article.getSerializableExtra("ARTICLE")).title);

        RecyclerView signs = home.findViewById(R.id.list);
        assertEquals(12, signs.getAdapter().getItemCount());
        // Row 3 is the fourth sign, and the intent carries both its name and its date range.
        signs.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent fortune = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeActivity.class.getName(), fortune.getComponent().getClassName());
        assertEquals("巨蟹座", fortune.getStringExtra("STAR_NAME"));
        assertEquals("6.22-7.22", fortune.getStringExtra("STAR_DATE"));
    }

    @Test
    public void refreshFailingAfterTheScreenClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = controller.get().getSupportFragmentManager().findFragmentByTag("page0").getView();
        RecyclerView articles = home.findViewById(R.id.articleListView);
        // Waiting for the first load keeps its request apart from the refresh request counted
        // below.
        TestServer.await(() -> articles.getAdapter().getItemCount() > 0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipeRefreshLayout));
        TestServer.offline(() -> {
            int from = TestServer.get().requests().size();
            // The refresh request goes out, and the activity is destroyed before its failure can
            // come back on the main looper.
            refresh.onRefresh();
            controller.pause().stop().destroy();
            // Once the request reached the server, 1.5 s more of idling delivers the failure to
            // the destroyed screen; the test passes if nothing throws.
            TestServer.await(() -> fetches(from, "推荐") > 0);
            long end = System.currentTimeMillis() + 1500;
            TestServer.await(() -> System.currentTimeMillis() > end);
        });
    }
}
