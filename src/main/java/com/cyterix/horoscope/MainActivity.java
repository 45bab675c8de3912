/*
 * Keeps the three pages as fragments in one container and switches between them by showing and
 * hiding, so each page keeps its state. The current page index is saved under STATE_PAGE and
 * restored in onCreate. A tab selection goes through showPage, which swaps visibility, records
 * currentPage, calls imVisible on the page and rebuilds the options menu. On each resume with a
 * signed-in user, fetchUnreadMsgs posts an UnreadMsgEvent on EventBus.
 */
package com.cyterix.horoscope;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.cyterix.horoscope.databinding.ActivityMainBinding;
import com.cyterix.horoscope.fragment.FragmentListener;
import com.cyterix.horoscope.fragment.MeFragment;
import com.cyterix.horoscope.fragment.MomentsFragment;
import com.cyterix.horoscope.fragment.StarsFragment;
import com.cyterix.horoscope.utils.AppUtils;
import com.allania.horoscope.eventbus.UnreadMsgEvent;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Msg;
import com.allania.horoscope.net.responses.NetResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: home (StarsFragment), moments (MomentsFragment) and me (MeFragment), switched by
 * the bottom tabs. Each page brings its own toolbar, which imVisible() installs as the action bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Index of MeFragment in pages and in tab order; the settings menu is inflated only while it
     * is current.
     */
    private static final int PAGE_ME = 2;
    private static final String STATE_PAGE = "page";

    /**
     * Public because MomentsItemRecyclerViewAdapter opens self.sendCommentView for comments.
     */
    public ActivityMainBinding self;

    /**
     * Index i matches the tab added in the same order and the fragment tag "page" + i.
     */
    private final Fragment[] pages = new Fragment[3];
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (savedInstanceState != null) {
            // Falls back to page 0 when no page was saved.
            currentPage = savedInstanceState.getInt(STATE_PAGE, 0);
        }

        // Pages are found by tag after a re-creation, so the restored ones are not added twice.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            pages[i] = fm.findFragmentByTag("page" + i);
            if (pages[i] == null) {
                // For example, i = 2 gives MeFragment, which matches PAGE_ME.
                pages[i] = i == 0 ? new StarsFragment() : i == 1 ? new MomentsFragment() : new MeFragment();
                transaction.add(R.id.container, pages[i], "page" + i);
            }
            // Every page is shown or hidden explicitly, so pages restored after a re-creation
            // cannot all end up visible at once.
            if (i == currentPage) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        // commitNow runs the transaction at once, so the pages exist before setHasOptionsMenu
        // below and before onPostCreate calls imVisible.
        transaction.commitNow();
        // MeFragment adds no menu itself; this lets the menu_setting item of onCreateOptionsMenu
        // reach its onOptionsItemSelected.
        pages[PAGE_ME].setHasOptionsMenu(true);

        self.tabLayout.addTab(self.tabLayout.newTab().setText("首页"));
        self.tabLayout.addTab(self.tabLayout.newTab().setText(R.string.title_tab_news));
        self.tabLayout.addTab(self.tabLayout.newTab().setText("我"));
        // Selected before the listener is added, so restoring the tab does not call showPage;
        // onPostCreate notifies the page instead.
        self.tabLayout.getTabAt(currentPage).select();
        self.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The pages' views are made in onStart, so the first page is told here.
        ((FragmentListener) pages[currentPage]).imVisible();
    }

    private void showPage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == position) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        // Done synchronously so the page is shown before imVisible installs its toolbar.
        transaction.commitNow();
        currentPage = position;
        ((FragmentListener) pages[position]).imVisible();
        // Makes onCreateOptionsMenu run again: for example, switching to tab 2 inflates menu_main,
        // and switching back to tab 0 leaves the menu empty.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (currentPage == PAGE_ME) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        // Returning true keeps the menu shown even when it is empty.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the count again.
        if (AppUtils.getCurrentUser() != null) {
            fetchUnreadMsgs();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to reopen the same tab.
        outState.putInt(STATE_PAGE, currentPage);
    }

    /**
     * Asks for the first page of unread messages without marking them read, and posts the count
     * and the newest message for MomentsFragment's banner.
     */
    private void fetchUnreadMsgs() {
        ApiCenter.init().msgs(1, true, false).enqueue(new Callback<NetResponse<Msg>>() {
            @Override
            public void onResponse(Call<NetResponse<Msg>> call, Response<NetResponse<Msg>> response) {
                NetResponse<Msg> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // The newest message is the first item of page 1. It is null when the list is
                    // missing or empty, and the count is posted either way.
                    Msg latestMsg = body.msgs != null && !body.msgs.isEmpty() ? body.msgs.get(0) : null;
                    EventBus.getDefault().post(new UnreadMsgEvent(body.unread_count, latestMsg));
                }
            }

            // No event is posted on failure.
            @Override
            public void onFailure(Call<NetResponse<Msg>> call, Throwable t) {
            }
        });
    }
}
