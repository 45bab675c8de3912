/*
 * Shows the signed-in user's messages as a paged list and opens the moment a message points to.
 * onCreate binds the layout, then gives one shared list, msgs, to both the adapter and a
 * PageLoader. The loader fills that list in place and notifies the adapter, and it is also the
 * RecyclerView's scroll listener, so scrolling to the last row fetches the next page. Tapping a
 * row whose comment or praise targets a moment calls openMoment. openMoment fetches that moment
 * and then starts NewsDetailActivity with it.
 */
package com.allania.horoscope.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.allania.horoscope.R;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.MetaType;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.Msg;
import com.allania.horoscope.net.responses.NetResponse;
import com.allania.horoscope.view.callback.PageLoader;
import com.cyterix.horoscope.activity.NewsDetailActivity;
import com.cyterix.horoscope.databinding.ActivityUnreadMsgsBinding;
import com.cyterix.horoscope.databinding.ItemUnreadMsgBinding;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息: the signed-in user's praise and comment messages, marked read by fetching them.
 */
public class UnreadMsgsActivity extends AppCompatActivity {

    /**
     * Bound only once a user is signed in; when onCreate returns early it stays null.
     */
    private ActivityUnreadMsgsBinding self;
    /**
     * Filled only by the PageLoader; the adapter reads this same list, so rows appear as soon as
     * the loader notifies.
     */
    private final List<Msg> msgs = new ArrayList<>();
    private MsgsAdapter msgsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The messages belong to the signed-in user, so without one this asks for login instead.
        if (AppUtils.getCurrentUser() == null) {
            WXUtils.getInstance(this).wxLogin(this);
            finish();
            // finish() does not end onCreate, so this return keeps the rest from running with no
            // binding and no user.
            return;
        }
        self = DataBindingUtil.setContentView(this, R.layout.activity_unread_msgs);
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("消息");

        msgsAdapter = new MsgsAdapter();
        // Must be a LinearLayoutManager, because PageLoader.onScrolled casts the layout manager to
        // one to find the last visible row.
        self.content.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.content.recyclerView.setAdapter(msgsAdapter);
        // Each page is marked read as it is fetched.
        PageLoader<Msg> loader = new PageLoader<Msg>(msgs, msgsAdapter) {
            @Override
            protected Call<NetResponse<Msg>> call(int page) {
                return ApiCenter.init().msgs(page, false, true);
            }

            @Override
            protected List<Msg> itemsOf(NetResponse<Msg> body) {
                return body.msgs;
            }
        };
        self.content.recyclerView.addOnScrollListener(loader);
        // load() sets isLoading before any layout pass. With the list still empty, the last
        // visible position is -1 and items.size() - 1 is also -1, so without that flag the first
        // layout would start a second request.
        loader.load();
    }

    /**
     * Fetches the whole moment first, as NewsDetailActivity shows the moment it is given.
     */
    private void openMoment(String momentId) {
        ApiCenter.init().moment(momentId).enqueue(new Callback<Moment>() {
            @Override
            public void onResponse(Call<Moment> call, Response<Moment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Intent intent = new Intent(UnreadMsgsActivity.this, NewsDetailActivity.class);
                    // NewsDetailActivity reads this extra with getSerializableExtra under the same
                    // "MOMENT" key, so the two must stay in step.
                    intent.putExtra("MOMENT", response.body());
                    startActivity(intent);
                } else {
                    ApiCenter.makeText(UnreadMsgsActivity.this, response);
                }
            }

            // A network failure is dropped, so the tap simply does nothing.
            @Override
            public void onFailure(Call<Moment> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        // The up arrow closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    class MsgHolder extends RecyclerView.ViewHolder {
        final ItemUnreadMsgBinding binding;

        MsgHolder(View view) {
            super(view);
            // Binds the item_unread_msg view that onCreateViewHolder inflated.
            binding = DataBindingUtil.bind(view);
        }
    }

    class MsgsAdapter extends RecyclerView.Adapter<MsgHolder> {

        @Override
        public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unread_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(MsgHolder holder, int position) {
            // Final so the click listener below can capture it. A new listener is set on every
            // bind, so a recycled row opens the message it now shows.
            final Msg msg = msgs.get(position);
            // A comment message carries its comment, a praise message its praise.
            final boolean isComment = msg.content_type == MetaType.COMMENT;
            if (msg.sender != null) {
                ImgUtils.loadCircle(holder.binding.imgIcon, msg.sender.head_url);
                holder.binding.txtName.setText(msg.sender.nickname);
            }
            // Praise rows show the fixed text 赞了你 ("liked you") instead of comment content.
            holder.binding.txtContent.setText(isComment ? msg.comment.content : "赞了你");
            // Cleared for praise rows so a recycled comment row does not keep its old time.
            holder.binding.txtTime.setText(isComment ? msg.comment.time_ago : "");
            ImgUtils.load(holder.binding.imgPhoto, msg.msg_cover);
            holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MetaType metaType = isComment ? msg.comment.meta_type : msg.praise.meta_type;
                    String metaId = isComment ? msg.comment.meta_id : msg.praise.meta_id;
                    // Only targets of type MOMENT open; a tap on any other target type is ignored.
                    if (metaType == MetaType.MOMENT) {
                        openMoment(metaId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so after the loader's notifyDataSetChanged the new rows are
            // counted.
            return msgs.size();
        }
    }
}
