/*
 * Shows the detail pager for one star sign named in the intent and saves it as the default.
 * onCreate fills the header from "STAR_NAME" and "STAR_DATE". refreshAstroImage then looks the
 * name up in star_list to pick the icon and to put the matching star_list_en entry in front of the
 * date. The name is stored under "default_star" in the "horoscope" preferences. A StarAdapter
 * built from star_actions feeds the ViewPager, and the sliding tab strip follows it.
 */
package com.cyterix.horoscope.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.view.SlidingTabLayout;

public class HoroscopeActivity extends AppCompatActivity {

    private TextView txtName, txtDate;
    private ImageView imgIcon;
    private SlidingTabLayout pagerTabStrip;
    private AppBarLayout appBarLayout;
    /**
     * The adapter type is the one nested in com.cyterix.horoscope.HoroscopeActivity, not in this
     * activity.
     */
    private com.cyterix.horoscope.HoroscopeActivity.StarAdapter starAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("运势详情");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nest_scrollview);
        scrollView.setFillViewport(true);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtDate = (TextView) findViewById(R.id.txt_date);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        pagerTabStrip = (SlidingTabLayout) findViewById(R.id.pager_tab_strip);
        appBarLayout =(AppBarLayout) findViewById(R.id.app_bar);
        // The app bar starts collapsed.
        appBarLayout.setExpanded(false);

        txtName.setText(getIntent().getStringExtra("STAR_NAME"));
        txtDate.setText(getIntent().getStringExtra("STAR_DATE"));
        // Must run after txtDate is set, since it puts its text in front of the date already
        // shown.
        refreshAstroImage(this, txtName.getText().toString(), imgIcon);

        SharedPreferences sp = getSharedPreferences("horoscope", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The saved name is read back as the default sign; apply writes in the background so
        // onCreate does not wait on disk.
        editor.putString("default_star", txtName.getText().toString());
        editor.apply();

        String[] actions = getResources().getStringArray(R.array.star_actions);
        starAdapter = new com.cyterix.horoscope.HoroscopeActivity.StarAdapter(getSupportFragmentManager(), actions);
        viewPager.setAdapter(starAdapter);

        ((ViewPager.LayoutParams)findViewById(R.id.topPanel).getLayoutParams()).isDecor=true;
        // The top panel is flagged as a ViewPager decor view just above, so it stays fixed while
        // pages scroll; the tabs share the width evenly and follow the pager.
        pagerTabStrip.setDistributeEvenly(true);
        pagerTabStrip.setViewPager(viewPager);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    private void refreshAstroImage(Context context, String astro, ImageView imgIcon) {
        if (astro != null) {
            String[] astros = context.getResources().getStringArray(R.array.star_list);
            String[] astroEns = context.getResources().getStringArray(R.array.star_list_en);
            // Linear scan: the index of the matching name picks both the star_list_en entry and
            // the white_star_<index> mipmap, e.g. the third entry gives white_star_2. A name that
            // is not found leaves the icon and date unchanged.
            for (int i = 0; i < astros.length; i++) {
                if (astro.equals(astros[i])) {
                    txtDate.setText(astroEns[i] + " " + txtDate.getText());
                    String name = "white_star_" + i;
                    imgIcon.setImageResource(HelperUtils.getInstance().getMipmapIdByName(context, name));
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        }  else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }
}
