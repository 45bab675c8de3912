/*
 * Paged feed of moments. The list shown by the adapter is the same object as the moments field.
 * fetchMoments requests the current page, clears the list when that page is 1, appends the results
 * and notifies the adapter; pull-to-refresh resets the page to 1, and the adapter's load-more
 * callback advances it. The cover image is changed through a context menu on the background view,
 * and the picked image comes back in onActivityResult. Unread-message events arrive over EventBus
 * only between onStart and onStop, and imVisible installs the toolbar and turns on the options
 * menu.
 */
package com.cyterix.horoscope.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.SendMomentActivity;
import com.cyterix.horoscope.adapter.MomentsItemRecyclerViewAdapter;
import com.cyterix.horoscope.databinding.FragmentMomentsBinding;
import com.cyterix.horoscope.utils.FileUtils;
import com.cyterix.horoscope.utils.HelperUtils;
import com.allania.horoscope.eventbus.UnreadMsgEvent;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.responses.NetResponse;
import com.allania.horoscope.view.callback.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 朋友圈
 */
public class MomentsFragment extends Fragment implements FragmentListener {

    private FragmentMomentsBinding self;

    /**
     * Passed by reference to the adapter; fetchMoments mutates it in place and then notifies the
     * adapter.
     */
    private List<Moment> moments = new ArrayList<>();
    /**
     * One-based number of the most recently requested page.
     */
    private int page;
    private MomentsItemRecyclerViewAdapter momentsAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MomentsFragment.
     */
    public static MomentsFragment newInstance(String param1, String param2) {
        MomentsFragment fragment = new MomentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public MomentsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only after setHasOptionsMenu(true) in imVisible; adds the send action.
        inflater.inflate(R.menu.menu_news, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the compose screen, as the floating button does; the item is still passed on to
        // the superclass.
        if (item.getItemId() == R.id.action_send) {
            Intent intent = new Intent(getContext(), SendMomentActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moments, container, false);
        // Binds the already-inflated view, so the findViewById lookups below and the binding's
        // fields refer to the same hierarchy.
        self = DataBindingUtil.bind(view);
        self.toolbar.setTitle(getString(R.string.title_tab_news));
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.nest_scrollview);
        // Stretches the scroll content to the viewport height even when the list is short.
        scrollView.setFillViewport(true);

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SendMomentActivity.class);
                startActivity(intent);
            }
        });

        // Registering lets the click's showContextMenu build the menu through onCreateContextMenu,
        // with this view as v.
        registerForContextMenu(self.bg);
        self.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.showContextMenu();
            }
        });

        momentsAdapter = new MomentsItemRecyclerViewAdapter(this, moments);
        self.recyclerView.setAdapter(momentsAdapter);

        self.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        self.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of being appended to it.
                page = 1;
                fetchMoments();
            }
        });
        momentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page. For example, after pages 1 and 2 have loaded,
                // the next call asks for page 3. A page that fails is asked for again next time.
                page += 1;
                fetchMoments();
            }
        });

        // Tapping the toolbar scrolls the list back to the top.
        self.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                self.recyclerView.smoothScrollToPosition(0);
            }
        });

        page = 1;
        fetchMoments();
        return view;
    }

    private void fetchMoments() {
        // The page is captured because refresh or load-more can change the field while this
        // request is in flight. For example, if load-more sets page to 3 and a refresh sets it to
        // 1 before page 3 fails, the callback sees page 1 against requested 3 and leaves page
        // alone.
        final int requested = page;
        ApiCenter.init().moments(requested).enqueue(new Callback<NetResponse<Moment>>() {
            @Override
            public void onResponse(Call<NetResponse<Moment>> call, Response<NetResponse<Moment>> response) {
                // Both callbacks stop the refresh spinner and clear the adapter's loading flag
                // whatever the outcome.
                self.swipeRefreshLayout.setRefreshing(false);
                momentsAdapter.setLoading(false);

                if(response.isSuccessful()){
                    // Page 1 replaces the list and any later page is appended, so after pages 1
                    // and 2 the list holds both, in that order.
                    if (requested == 1)
                        moments.clear();
                    moments.addAll(response.body().moments);
                    momentsAdapter.notifyDataSetChanged();
                } else if (page == requested && page > 1) {
                    // The increment is undone only when no newer request has moved page and page
                    // is past 1, so page never drops below 1.
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<NetResponse<Moment>> call, Throwable t) {
                self.swipeRefreshLayout.setRefreshing(false);
                momentsAdapter.setLoading(false);
                if (page == requested && page > 1) {
                    page -= 1;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On API 19 and later the toolbar's top margin becomes the status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = HelperUtils.getInstance().getStatusBarHeight(getActivity());
            ((CollapsingToolbarLayout.LayoutParams) self.toolbar.getLayoutParams()).topMargin = height;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The background gets a titled menu with the single gallery item, id 101; any other
        // registered view gets items 200 and 201.
        if (v.getId() == self.bg.getId()) {
            menu.setHeaderTitle("更换封面");
            menu.add(Menu.NONE, 101, Menu.NONE, "从相册选");
        }else{
            menu.add(Menu.NONE, 200, Menu.NONE, "赞");
            menu.add(Menu.NONE, 201, Menu.NONE, "评论");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ids 100 and 101 start camera or gallery picking with distinct request codes, which
        // onActivityResult uses to tell the results apart.
        if (item.getItemId() == 100) {
            FileUtils.chooseWithCamera(this, CHOOSE_BG_WITH_CAMERA_REQUEST);
        } else if (item.getItemId() == 101) {
            FileUtils.chooseWithGallery(this, CHOOSE_BG_WITH_GALLERY_REQUEST);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 更换图片的相关操作....
     */
    public static final int CHOOSE_BG_WITH_CAMERA_REQUEST = 0x10;
    public static final int CHOOSE_BG_WITH_GALLERY_REQUEST = 0x11;
    public static final int CHOOSE_NEWS_PIC_WITH_CAMERA_REQUEST = 0x12;
    public static final int CHOOSE_NEWS_PIC_WITH_GALLERY_REQUEST = 0x13;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick for the background is acted on: the returned image is
        // decoded and shown as the cover, while null data and all other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BG_WITH_GALLERY_REQUEST:
                    if (data != null)
                        self.bg.setImageBitmap(FileUtils.getBitmapFromUri(getActivity(),
                                data.getData()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; the event is handed to
     * the adapter and the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUnreadMsg(UnreadMsgEvent event) {
        momentsAdapter.setUnreadMsgEvent(event);
        momentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Installs this toolbar as the action bar when the view exists, then enables the options menu
     * so that the send action appears.
     */
    @Override
    public void imVisible() {
        if (self!=null && self.toolbar!=null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(self.toolbar);
        }
        setHasOptionsMenu(true);
    }
}
