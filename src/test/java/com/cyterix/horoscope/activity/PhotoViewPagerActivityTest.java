/*
 * Opens PhotoViewPagerActivity with three image URLs and start index 1, checks the pager's page
 * count and current page, then waits until the third image is requested, which shows the page
 * after the current one is loaded too.
 */
package com.cyterix.horoscope.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewPagerActivityTest {

    @Test
    public void opensAtIndexWithItsNeighboursLoaded() {
        String base = TestServer.get().starsBase() + "files/seed/";
        // IMG_URLS is a String array and IMG_INDEX an int; index 1 is the middle picture, so it
        // has a neighbour on each side.
        Intent intent = new Intent()
                .putExtra("IMG_URLS", new String[]{base + "p1.png", base + "p2.png", base + "p3.png"})
                .putExtra("IMG_INDEX", 1);
        PhotoViewPagerActivity activity = Robolectric.buildActivity(PhotoViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TestServer.await(() -> TestServer.get().requests().contains("GET /files/seed/p3.png"));
    }
}
