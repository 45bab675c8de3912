/*
 * Shows one sign's detail screen. The STAR_NAME extra becomes the toolbar title and the argument
 * of the StarDetailFragment placed in fragment_container.
 */
package com.cyterix.horoscope.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.fragment.StarDetailFragment;

/**
 * Sign detail: the sign's name as title and its StarDetailFragment. Extra STAR_NAME.
 */
public class StarDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_detail);
        // The same name is used for the title and for the fragment.
        String starName = getIntent().getStringExtra("STAR_NAME");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(starName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, StarDetailFragment.newInstance(starName))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }
}
