/*
 * Shows the moments of the user passed in the USER extra as a vertical list that pages through the
 * server's results. A PageLoader is shared between the list and the adapter. It requests pages
 * with userMoments(user.id, page), takes the moments out of each response into the moments list
 * and refreshes the adapter. The same loader is the RecyclerView's scroll listener, so one call to
 * load starts the first page and scrolling asks for the rest.
 */
package com.cyterix.horoscope.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivityUserHomePageBinding;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.net.responses.NetResponse;
import com.allania.horoscope.view.adapter.UserMomentsAdapter;
import com.allania.horoscope.view.callback.PageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 个人主页: the user's moments as a timeline, one page more each time the list's end shows.
 */
public class UserHomePageActivity extends AppCompatActivity {

    private ActivityUserHomePageBinding self;
    private User user;
    /**
     * Shared with the adapter. Page 1 replaces it, later pages are appended.
     */
    private final List<Moment> moments = new ArrayList<>();
    private UserMomentsAdapter momentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_user_home_page);
        // USER is required here: the title and every page request read it.
        user = (User) getIntent().getSerializableExtra("USER");
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(user.nickname);

        // The adapter and the loader get the same moments list, so loaded items show in the
        // adapter without copying.
        momentsAdapter = new UserMomentsAdapter(this, moments);
        self.content.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.content.recyclerView.setAdapter(momentsAdapter);
        PageLoader<Moment> loader = new PageLoader<Moment>(moments, momentsAdapter) {
            @Override
            protected Call<NetResponse<Moment>> call(int page) {
                // page is chosen by the loader; this method only builds the request for that page.
                return ApiCenter.init().userMoments(user.id, page);
            }

            @Override
            protected List<Moment> itemsOf(NetResponse<Moment> body) {
                return body.moments;
            }
        };
        // The loader must be registered before or around the first load so that reaching the
        // list's end asks for the next page.
        self.content.recyclerView.addOnScrollListener(loader);
        loader.load();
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
