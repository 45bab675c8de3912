package com.cyterix.horoscope.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.utils.HelperUtils;

/**
 * Settings, opened from the me page. Its one setting is the background theme: the screen shows
 * the stored background, and each tap on the row draws one at random through
 * HelperUtils.changeThemeBg, which may be the same one.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final View rootLayout = findViewById(R.id.root_layout);
        HelperUtils.getInstance().initTheme(this, rootLayout);
        findViewById(R.id.item_theme_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelperUtils.getInstance().changeThemeBg(SettingsActivity.this, rootLayout);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }
}
