/*
 * Checks how ArticleItemViewAdapter chooses a row layout from the number of covers. One cover or a
 * null array gives the big layout, two covers the right-hand layout, and three covers or an empty
 * array the three-image layout. It also checks the read and praise text, image heights derived
 * from widths, and which cover URLs are fetched. Finally, it checks that rebinding leaves the
 * ViewTreeObserver's global layout listener count unchanged.
 */
package com.cyterix.horoscope.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.allania.horoscope.net.model.Article;
import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.databinding.ItemArticlesBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleItemViewAdapterTest {

    private RecyclerView list;

    private static Article article(String title, String... covers) {
        Article a = new Article();
        a.title = title;
        a.covers = covers;
        a.read_count = 7;
        return a;
    }

    /**
     * Scrolls the row into view and idles the main looper so the RecyclerView lays it out and
     * binds it before the holder is looked up.
     */
    private ItemArticlesBinding row(int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return ((ArticleItemViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /**
     * Joins a tag and title for each visible layout, so one visible layout yields a single entry
     * such as big:一, and two visible layouts would show up as one combined string.
     */
    private static String shown(ItemArticlesBinding b) {
        return (b.oneLayout.getVisibility() == View.VISIBLE ? "right:" + b.oneTxtTitle.getText() : "")
                + (b.twoLayout.getVisibility() == View.VISIBLE ? "big:" + b.twoTxtTitle.getText() : "")
                + (b.threeLayout.getVisibility() == View.VISIBLE ? "three:" + b.threeTxtTitle.getText() : "");
    }

    @Test
    public void coverCountPicksTheLayout() throws Exception {
        String base = TestServer.get().starsBase() + "files/seed/";
        Article two = article("二", base + "c2a.png", base + "c2b.png");
        two.praise_count = 4;
        List<Article> articles = Arrays.asList(article("一", base + "c1.png"), two,
                article("三", base + "c3a.png", base + "c3b.png", base + "c3c.png"),
                article("空"), article("无", (String[]) null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new ArticleItemViewAdapter(activity, articles));

        ItemArticlesBinding one = row(0);
        assertEquals("big:一", shown(one));
        assertEquals("7 阅读", one.twoComments.getText().toString());
        // The height is the width plus 0.01, times 9/16, truncated. For example, width 320 gives
        // (int)(320.01 * 0.5625) = 180.
        assertEquals((int) ((one.twoImg.getWidth() + 0.01f) * 9f / 16f), one.twoImg.getLayoutParams().height);
        ItemArticlesBinding right = row(1);
        assertEquals("right:二", shown(right));
        assertEquals("7 阅读    4个赞", right.oneComments.getText().toString());
        ItemArticlesBinding three = row(2);
        assertEquals("three:三", shown(three));
        // The three-image height is the width plus 0.01, times 3/4, truncated. For example, width
        // 100 gives (int)(100.01 * 0.75) = 75.
        assertEquals((int) ((three.threeImgLeft.getWidth() + 0.01f) * 0.75f), three.threeImgLeft.getLayoutParams().height);
        assertEquals("three:空", shown(row(3)));
        assertEquals("big:无", shown(row(4)));

        TestServer.await(() -> TestServer.get().requests().containsAll(Arrays.asList("GET /files/seed/c1.png",
                "GET /files/seed/c2b.png", "GET /files/seed/c3a.png", "GET /files/seed/c3b.png", "GET /files/seed/c3c.png")));
        // With two covers, only the second one is expected to be requested.
        assertFalse(TestServer.get().requests().contains("GET /files/seed/c2a.png"));

        // rebinding the rows leaves no layout listeners behind
        int listeners = layoutListeners();
        for (int i = 0; i < 3; i++) {
            list.getAdapter().notifyDataSetChanged();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(listeners, layoutListeners());
    }

    /**
     * Reads ViewTreeObserver's private listener list by reflection and calls its size method,
     * because the public API gives no count; the field name must match the framework class
     * Robolectric loads.
     */
    private int layoutListeners() throws Exception {
        Field field = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        field.setAccessible(true);
        Object listeners = field.get(list.getViewTreeObserver());
        Method size = listeners.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(listeners);
    }
}
