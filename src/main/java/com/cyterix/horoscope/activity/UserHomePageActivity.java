package com.cyterix.horoscope.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivityUserHomePageBinding;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.net.responses.NetResponse;
import com.allania.horoscope.view.adapter.UserMomentsAdapter;
import com.allania.horoscope.view.callback.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
    private int page;
    private boolean isLoading = false;
    /**
     * Set once a page comes back empty.
     */
    private boolean isEnd = false;

    private final OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page += 1;
            fetchMoments();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_user_home_page);
        user = (User) getIntent().getSerializableExtra("USER");
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(user.nickname);

        momentsAdapter = new UserMomentsAdapter(this, moments);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        self.content.recyclerView.setLayoutManager(layoutManager);
        self.content.recyclerView.setAdapter(momentsAdapter);
        self.content.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll, or a layout (dy 0) that shows the last row, asks for the next page,
                // once at a time, so a first page that fits the screen still gets the next one.
                if (dy >= 0 && !isLoading && !isEnd && layoutManager.findLastVisibleItemPosition() == moments.size() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });

        page = 1;
        fetchMoments();
    }

    private void fetchMoments() {
        isLoading = true;
        ApiCenter.init().userMoments(user.id, page).enqueue(new Callback<NetResponse<Moment>>() {
            @Override
            public void onResponse(Call<NetResponse<Moment>> call, Response<NetResponse<Moment>> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    if (page == 1)
                        moments.clear();
                    isEnd = response.body().moments.isEmpty();
                    moments.addAll(response.body().moments);
                    momentsAdapter.notifyDataSetChanged();
                } else {
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<NetResponse<Moment>> call, Throwable t) {
                isLoading = false;
                // The page was counted up before the call, so the next load asks for it again.
                page -= 1;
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
