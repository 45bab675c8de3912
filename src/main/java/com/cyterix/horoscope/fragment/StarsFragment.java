/*
 * Builds a screen with a collapsing toolbar, a grid or list of star entries taken from string
 * resources, and a tabbed article feed loaded over the network. onAttach may store the host as the
 * listener before onCreateView hands it to the star adapter. onCreateView binds the views, builds
 * tabs from a "config" string array, links collapse-state styling, pull-to-refresh and tab
 * selection to fetchGetArticles, and then starts the first fetch. The articles list is shared with
 * the adapter and refilled in place by each response, while currentTabName decides which response
 * is kept.
 */
package com.cyterix.horoscope.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.adapter.ArticleItemViewAdapter;
import com.cyterix.horoscope.adapter.MyStarsRecyclerViewAdapter;
import com.cyterix.horoscope.databinding.FragmentStarsListBinding;
import com.cyterix.horoscope.listener.AppbarStateChangeListener;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.Logger;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Article;
import com.allania.horoscope.net.responses.NetResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment showing the list of stars and the article feed.
 */
public class StarsFragment extends Fragment implements FragmentListener {

    /**
     * Bundle key under which newInstance stores the column count and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Used when no arguments bundle is set. A value of 1 or less gives a single-column list and a
     * larger value gives a grid, e.g. newInstance(3) gives 3 columns and this default gives 6.
     */
    private int mColumnCount = 6;
    /**
     * Host activity, kept only when it implements the interface; it stays null otherwise and again
     * after onDetach.
     */
    private OnListFragmentInteractionListener mListener;


    /**
     * Final so the adapter built in onCreateView and the network callbacks always share one list;
     * fetches clear and refill it rather than replacing it.
     */
    private final List<Article> articles = new ArrayList<>();
    private ArticleItemViewAdapter articleItemViewAdapter;
    /**
     * Binding for the fragment layout; null until onCreateView runs, which imVisible checks for.
     */
    private FragmentStarsListBinding self;
    /**
     * Tab whose articles are requested; the tab listener updates it and callbacks compare against
     * it to drop stale responses.
     */
    private String currentTabName = "推荐";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StarsFragment() {
    }

    /**
     * Puts the column count in the arguments bundle so onCreate can restore it when the system
     * recreates the fragment.
     */
    @SuppressWarnings("unused")
    public static StarsFragment newInstance(int columnCount) {
        StarsFragment fragment = new StarsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the plain constructor and no arguments, the fragment keeps the default
        // column count.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 19 the toolbar is pushed down by the status bar height through its top margin;
        // this reads self, so it depends on onCreateView having run first, as the lifecycle
        // ensures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int topDistance = HelperUtils.getInstance().getStatusBarHeight(getActivity());
            ((CollapsingToolbarLayout.LayoutParams)self.toolbar.getLayoutParams()).topMargin = topDistance;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        self = DataBindingUtil.inflate(inflater, R.layout.fragment_stars_list, container, false);
        ((AppCompatActivity)getActivity()).setSupportActionBar(self.toolbar);
        self.collapsingToolbarLayout.setTitle(getString(R.string.app_name));
        // The transparent expanded title hides the app name while the bar is open; it shows in
        // white once collapsed.
        self.collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        self.collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        self.articleTabTitleLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // When the "config" array has entries, they replace the layout's tabs in order; when it is
        // null or empty, the tabs already in the layout stay.
        String[] configStrArray = HelperUtils.getInstance().getStringArray(getContext(), "config");
        if (configStrArray != null && configStrArray.length > 0) {
            self.articleTabTitleLayout.removeAllTabs();
            for (String tabName : configStrArray) {
                self.articleTabTitleLayout.addTab(self.articleTabTitleLayout.newTab().setText(tabName));
            }
        }

        // This runs before the tab listener is attached, so it triggers no fetch; the first load
        // comes from the explicit call at the end and uses the starting value of currentTabName.
        self.articleTabTitleLayout.getTabAt(0).select();
        self.toolbarLayout.setExpanded(false);

        // Restyles the tab strip only for the fully collapsed and fully expanded states, so other
        // states keep the last styling. Collapsed gives a white strip with black and blue text;
        // expanded gives the primary color with gray and white text. Both use an 8 px indicator.
        self.toolbarLayout.addOnOffsetChangedListener(new AppbarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Logger.d(StarsFragment.class.getSimpleName(), "addOnOffsetChangedListener:" + state);
                if (state == State.COLLAPSED) {
                    self.articleTabTitleLayout.setBackgroundColor(Color.WHITE);
                    self.articleTabTitleLayout.setTabTextColors
                            (getResources().getColor(R.color.tab_indicator_black),
                            getResources().getColor(R.color.tab_indicator_blue)
                    );
                    self.articleTabTitleLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_indicator_blue));
                    self.articleTabTitleLayout.setSelectedTabIndicatorHeight(8);
                } else if (state == State.EXPANDED) {
                    self.articleTabTitleLayout.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                    self.articleTabTitleLayout.setTabTextColors
                            (getResources().getColor(R.color.gray_text), Color.WHITE);
                    self.articleTabTitleLayout.setSelectedTabIndicatorColor(Color.WHITE);
                    self.articleTabTitleLayout.setSelectedTabIndicatorHeight(8);
                }
            }
        });

        String[] starNameArray = getResources().getStringArray(R.array.star_list);
        String[] starDataArray = getResources().getStringArray(R.array.star_data_list);
        // Set the adapter
        if (mColumnCount <= 1) {
            self.list.setLayoutManager(new LinearLayoutManager(self.list.getContext()));
        } else {
            self.list.setLayoutManager(new GridLayoutManager(self.list.getContext(), mColumnCount));
        }
        // mListener can still be null here if the host does not implement the interface.
        self.list.setAdapter(new MyStarsRecyclerViewAdapter(starNameArray, starDataArray, mListener));


        articleItemViewAdapter = new ArticleItemViewAdapter(this, articles);
        self.articleListView.setAdapter(articleItemViewAdapter);
        // Allows vertical scrolling only for the article list.
        self.articleListView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Pull-to-refresh reloads the current tab; both callbacks stop the spinner.
        self.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchGetArticles();
            }
        });

        self.articleTabTitleLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The name is stored before fetching so that the request and its callback agree on
                // which tab is current.
                currentTabName = tab.getText().toString();
                fetchGetArticles();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        fetchGetArticles();
        return self.getRoot();
    }

    private void fetchGetArticles(){
        // Every fetch asks for page 1 of the current tab and replaces the whole list, both on
        // pull-to-refresh and on tab change. A response for a tab no longer selected is dropped.
        final String tabName = currentTabName;
        ApiCenter.init().articles(tabName, 1).enqueue(new Callback<NetResponse<Article>>() {
            @Override
            public void onResponse(Call<NetResponse<Article>> call, Response<NetResponse<Article>> response) {
                // Example: the user switches from tab A to tab B while A's request is in flight.
                // A's response arrives with tabName A, which differs from currentTabName B, so it
                // is ignored and B's list is not overwritten. B's own response then stops the
                // spinner.
                if (!tabName.equals(currentTabName)) {
                    return;
                }
                NetResponse<Article> rsp = response.body();
                // A failed response or one with an empty body leaves the previous articles in
                // place; the snackbar below still appears and reports how many articles the list
                // now holds.
                if(response.isSuccessful() && rsp != null){
                    articles.clear();
                    articles.addAll(rsp.articles);
                    articleItemViewAdapter.notifyDataSetChanged();
                }
                self.swipeRefreshLayout.setRefreshing(false);
                Snackbar bar = Snackbar.make(self.articleListView, "为您更新了" + articles.size() + "条内容", Snackbar.LENGTH_LONG)
                        .setAction("Action", null);
                AppUtils.setBlueSnackBar(bar).show();
            }

            @Override
            public void onFailure(Call<NetResponse<Article>> call, Throwable t) {
                self.swipeRefreshLayout.setRefreshing(false);
                // Toast needs a context, so the message is skipped if the fragment was detached
                // before the failure arrived.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "更新失败：" + t.getMessage() , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the listener is already set when the star adapter
        // is built.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void imVisible() {
        if(self != null && self.toolbar != null)
            ((AppCompatActivity)getActivity()).setSupportActionBar(self.toolbar);
    }

    /**
     * Optional callback for the hosting activity; passed on to the star list adapter.
     */
    public interface OnListFragmentInteractionListener {
    }
}
