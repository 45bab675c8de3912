/*
 * Shows one moment, with the feed adapter drawing it, above its list of comments. onCreate shows
 * the Moment passed in the "MOMENT" extra at once, then starts fetchMoment and fetchComments(1)
 * together. fetchMoment swaps the fresh copy into slot 0 of moments. fetchComments chains pages
 * until it reaches the moment's comment_count. startComment appends a posted comment and raises
 * the count, keeping both lists in step.
 */
package com.cyterix.horoscope.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.adapter.MomentCommentItemAdapter;
import com.cyterix.horoscope.adapter.MomentsItemRecyclerViewAdapter;
import com.cyterix.horoscope.databinding.ActivityNewsDetailBinding;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.ObjectType;
import com.allania.horoscope.net.responses.NetResponse;
import com.allania.horoscope.view.SendCommentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 动态详情: the moment (through the feed adapter, with this activity as its host) and its comments.
 */
public class NewsDetailActivity extends AppCompatActivity {

    private ActivityNewsDetailBinding self;
    /**
     * Replaced by fetchMoment's result; fetchComments and startComment read whichever copy is
     * current when they run.
     */
    private Moment moment;
    /**
     * Holds only this moment. It is shared with the feed adapter and changed in place.
     */
    private final List<Moment> moments = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private MomentsItemRecyclerViewAdapter momentAdapter;
    private MomentCommentItemAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        // Must be set by the caller, as UnreadMsgsActivity.openMoment does under the same key.
        moment = (Moment) getIntent().getSerializableExtra("MOMENT");
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("详情");

        // Added before the adapter is built, so the first bind shows the passed moment while a
        // fresh copy is fetched.
        moments.add(moment);
        momentAdapter = new MomentsItemRecyclerViewAdapter(this, moments);
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerView.setNestedScrollingEnabled(false);
        self.recyclerView.setAdapter(momentAdapter);

        commentAdapter = new MomentCommentItemAdapter(this, comments);
        self.recyclerComments.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerComments.setNestedScrollingEnabled(false);
        self.recyclerComments.setAdapter(commentAdapter);

        fetchMoment();
        // Both requests run at once, so the comment_count that bounds paging may come from the
        // passed moment or the fetched one.
        fetchComments(1);
    }

    private void fetchMoment() {
        ApiCenter.init().moment(moment.id).enqueue(new Callback<Moment>() {
            @Override
            public void onResponse(Call<Moment> call, Response<Moment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    moment = response.body();
                    // Replaces the moment in place in the shared list, so the existing adapter
                    // shows it after the notify.
                    moments.set(0, moment);
                    momentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Moment> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the page, then the next one while the list holds fewer than the moment's count and
     * the last page brought some.
     */
    private void fetchComments(final int page) {
        ApiCenter.init().comments(ObjectType.Moment.name, moment.id, page).enqueue(new Callback<NetResponse<Comment>>() {
            @Override
            public void onResponse(Call<NetResponse<Comment>> call, Response<NetResponse<Comment>> response) {
                if (response.isSuccessful()) {
                    // Page 1 clears the list, so a fetch that starts over replaces the comments
                    // rather than duplicating them.
                    if (page == 1)
                        comments.clear();
                    comments.addAll(response.body().comments);
                    commentAdapter.notifyDataSetChanged();
                    // For example, with comment_count 25 and pages of 10, pages 1, 2 and 3 are
                    // fetched and fetching stops at 25 comments. An empty page also stops it, so a
                    // count higher than the server returns cannot loop forever.
                    if (!response.body().comments.isEmpty() && comments.size() < moment.comment_count)
                        fetchComments(page + 1);
                }
            }

            // A failed page ends the chain, so later pages are not fetched.
            @Override
            public void onFailure(Call<NetResponse<Comment>> call, Throwable t) {
            }
        });
    }

    /**
     * Opens this screen's comment box for the moment. The feed adapter calls it once a user is
     * signed in; a posted comment is added to the list and counted on the moment.
     */
    public void startComment() {
        self.sendCommentView.startComment(ObjectType.Moment, moment.id, new SendCommentView.CommentCallback() {
            @Override
            public void onSuccess(Comment comment) {
                // The new comment goes at the end of the list, after the fetched ones.
                comments.add(comment);
                commentAdapter.notifyDataSetChanged();
                // Raised so the moment row shows the new count and the paging bound in
                // fetchComments stays in step.
                moment.comment_count++;
                momentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }
}
