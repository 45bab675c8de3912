/*
 * Robolectric test of UserMomentsAdapter's row binding: a row shows its date header only when its
 * date_ago differs from the row before, and sizes its photo grid from the photo count using the
 * user_home_page_photo_size dimension w. moment builds a Moment with a date text and a given
 * number of photo URLs. The test binds five rows into a plain parent, measures each 1000 px wide,
 * then compares header visibility, grid columns and sizes, and cell sizes with the expected table.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.view.adapter.UserMomentsAdapter;
import com.allania.horoscope.view.adapter.holder.UserMomentsItemHolder;
import com.cyterix.horoscope.databinding.ItemUserMomentsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserMomentsAdapterTest {

    /**
     * Only the number of photos affects the layout checked here.
     */
    private static Moment moment(String dateAgo, int photos) {
        Moment m = new Moment();
        m.date_ago = dateAgo;
        m.photos = new String[photos];
        for (int i = 0; i < photos; i++) {
            m.photos[i] = "http://img.example/p" + i + ".png";
        }
        return m;
    }

    @Test
    public void timelineHeaderAndGridSizes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int w = activity.getResources().getDimensionPixelSize(R.dimen.user_home_page_photo_size);
        // Half the photo size; integer division rounds down when w is odd.
        int h = w / 2;
        List<Moment> moments = new ArrayList<>();
        moments.add(moment("今天", 1));
        moments.add(moment("今天", 2));
        moments.add(moment("03/5月", 4));
        moments.add(moment("03/5月", 5));
        moments.add(moment("昨天", 0));
        UserMomentsAdapter adapter = new UserMomentsAdapter(activity, moments);
        ViewGroup parent = new FrameLayout(activity);
        // {header visibility, columns, grid width, grid height, cell width, cell height}
        int[][] expected = {
                {View.VISIBLE, 1, w, ViewGroup.LayoutParams.WRAP_CONTENT, w, w},
                {View.INVISIBLE, 2, w, w, h, w},
                {View.VISIBLE, 2, w, w, h, h},
                {View.INVISIBLE, 2, w, 3 * h, h, h},
        };
        // One photo gives one column and a w by w cell, two give h by w cells, four give h squares
        // in a w square grid, and five give h squares in a grid 3h high for three rows; rows 1 and
        // 3 hide their header as their dates repeat.
        ItemUserMomentsBinding[] rows = new ItemUserMomentsBinding[moments.size()];
        for (int i = 0; i < rows.length; i++) {
            // A fresh holder per position, so each binding shows one moment and not a recycled
            // view.
            UserMomentsItemHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            rows[i] = holder.binding;
            // Height spec 0 is UNSPECIFIED with size 0, letting the row pick its own height while
            // the width is fixed.
            rows[i].getRoot().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        }
        for (int i = 0; i < expected.length; i++) {
            GridView grid = rows[i].gridPhotos;
            // A cell is made from the grid's adapter to read the layout size that adapter sets on
            // it.
            View cell = grid.getAdapter().getView(0, null, grid);
            int[] actual = {rows[i].layoutTimeline.getVisibility(), grid.getNumColumns(), grid.getLayoutParams().width,
                    grid.getLayoutParams().height, cell.getLayoutParams().width, cell.getLayoutParams().height};
            assertArrayEquals("row " + i, expected[i], actual);
            assertEquals(moments.get(i).photos.length, grid.getAdapter().getCount());
        }
        assertEquals("今天", rows[0].txtTimeBig.getText().toString());
        assertEquals(View.GONE, rows[0].txtTimeSmall.getVisibility());
        // A date text such as 03/5月 is split at the slash into big and small labels, while 今天 has
        // no slash and hides the small label.
        assertEquals("03", rows[2].txtTimeBig.getText().toString());
        assertEquals("5月", rows[2].txtTimeSmall.getText().toString());
        // A moment with no photos still shows its header but hides the grid.
        assertEquals(View.VISIBLE, rows[4].layoutTimeline.getVisibility());
        assertEquals(View.GONE, rows[4].gridPhotos.getVisibility());
    }
}
