/*
 * Reads the URL array and the start index from the intent, and gives the ViewPager an adapter that
 * builds one ImageView per page on demand and removes it when the pager drops that page. It then
 * moves the pager to the start index.
 */
package com.cyterix.horoscope.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.utils.ImgUtils;

/**
 * Full-screen photos, swiped through, opened at IMG_INDEX of IMG_URLS.
 */
public class PhotoViewPagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        final String[] urls = getIntent().getStringArrayExtra("IMG_URLS");
        // Defaults to the first photo when no index is passed.
        int index = getIntent().getIntExtra("IMG_INDEX", 0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImgUtils.load(imageView, urls[position]);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager destroys pages outside its retained range, so only nearby images stay
                // in memory.
                container.removeView((View) object);
            }
        });
        // Set after setAdapter, so the pager already knows the page count.
        viewPager.setCurrentItem(index);
    }
}
