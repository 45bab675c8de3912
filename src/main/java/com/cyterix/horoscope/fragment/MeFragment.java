/*
 * Profile screen for the stored current user. onCreateView binds the layout and calls refreshView,
 * which fills name, star and avatar from AppUtils.getCurrentUser() and registers every click and
 * refresh listener with a snapshot of that user. fetchUserInfo runs on each resume and on a swipe:
 * it requests the user by id, saves the reply and calls refreshView again, so the screen and its
 * listeners are rebuilt from storage rather than from the response directly. Both methods
 * dereference the binding, so onCreateView must have run first.
 */
package com.cyterix.horoscope.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.EditInfoActivity;
import com.cyterix.horoscope.activity.SettingsActivity;
import com.cyterix.horoscope.activity.UserHomePageActivity;
import com.cyterix.horoscope.databinding.FragmentMeBinding;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.ImgUtils;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends Fragment implements FragmentListener {

    /**
     * Binding created in onCreateView; it is null until then, which is why onResume and imVisible
     * test it.
     */
    private FragmentMeBinding self;

    public MeFragment() {
        // Required empty public constructor
    }


    /**
     * Attaches an empty arguments bundle; neither parameter is put into it.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root itself;
        // refreshView must come after this assignment since it reads the binding.
        self = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
        refreshView();
        return self.getRoot();
    }

    private void refreshView() {
        // Read afresh on each call; null means no user is stored, and every click handler below
        // branches on this snapshot.
        CurrentUser currentUser = AppUtils.getCurrentUser();
        if (currentUser != null) {
            self.btnLogout.setVisibility(View.VISIBLE);
            self.txtName.setText(currentUser.getNickname());
            self.txtStar.setText(currentUser.starName());
            ImgUtils.loadCircle(self.imgAvatar, currentUser.getHeadUrl());
        } else {
            // Only the logout button is hidden here; name, star and avatar keep whatever the
            // layout or an earlier call put there.
            self.btnLogout.setVisibility(View.GONE);
        }

        // Listeners are set again on every refreshView call, and each setter replaces the previous
        // one, so the lambdas below hold the latest snapshot of currentUser.
        self.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchUserInfo();
            }
        });
        // Logged out, the tap starts login through WXUtils; logged in, it opens the user's home
        // page with the network user under the "USER" extra.
        self.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentUser == null) {
                    WXUtils.getInstance(getContext()).wxLogin(getContext());
                } else {
                    Intent intent = new Intent(getContext(), UserHomePageActivity.class);
                    intent.putExtra("USER", currentUser.getNetUser());
                    startActivity(intent);
                }
            }
        });
        // Same branching as the top area, but it opens the info editor.
        self.layoutInfo.setOnClickListener(view -> {
            if (currentUser == null) {
                WXUtils.getInstance(getContext()).wxLogin(getContext());
            } else {
                Intent intent = new Intent(getContext(), EditInfoActivity.class);
                intent.putExtra("USER", currentUser.getNetUser());
                startActivity(intent);
            }
        });
        // Opens the same home page as the top area does.
        self.layoutMoments.setOnClickListener(view -> {
            if (currentUser == null) {
                WXUtils.getInstance(getContext()).wxLogin(getContext());
            } else {
                Intent intent = new Intent(getContext(), UserHomePageActivity.class);
                intent.putExtra("USER", currentUser.getNetUser());
                startActivity(intent);
            }
        });
        // Friends, conversations and shop only show the coming-soon toast, whether or not a user
        // is stored.
        self.layoutFriends.setOnClickListener(view -> {
            showComingSoon();
        });
        self.layoutConversations.setOnClickListener(view -> {
            showComingSoon();
        });
        self.layoutShop.setOnClickListener(view -> {
            showComingSoon();
        });

        self.btnLogout.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("确定要退出吗？");
            // Confirming deletes every stored current-user row, clears the account headers that
            // the requests carry, then finishes the host activity rather than just this fragment.
            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                AppUtils.dao().getCurrentUserDao().deleteAll();
                AppUtils.getCurrentUser();
                getActivity().finish();
            });
            // A null listener on the negative button just dismisses the dialog without logging
            // out.
            builder.setNegativeButton("取消", null);
            builder.create().show();
        });
    }

    private void showComingSoon() {
        Toast.makeText(getContext(), "即将上线，敬请期待", Toast.LENGTH_SHORT).show();
    }


    /**
     * Adds no items, so this fragment puts nothing into the options menu itself.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true to consume the settings item; any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.menu_setting) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On API 19 and later the toolbar's top margin is set to the status-bar height so it sits
        // below the status bar; the null checks cover a resume before the binding exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && self!=null && self.toolbar!=null) {
            int height = HelperUtils.getInstance().getStatusBarHeight(getActivity());
            ((AppBarLayout.LayoutParams) self.toolbar.getLayoutParams()).topMargin = height;
        }

        // Refetches on every resume, so the screen shows the server's copy each time the fragment
        // returns to the foreground.
        fetchUserInfo();
    }

    /**
     * Without a stored user no request is made and the spinner is simply stopped, so a swipe on a
     * logged-out screen ends at once.
     */
    private void fetchUserInfo() {
        CurrentUser currentUser = AppUtils.getCurrentUser();
        if (currentUser != null) {
            ApiCenter.init().user(currentUser.getUserId()).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    // Stopped before the success check so that error statuses also end the
                    // spinner.
                    self.swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful() && response.body() != null) {
                        // Saved first because refreshView rebuilds from AppUtils.getCurrentUser(),
                        // not from this response.
                        AppUtils.saveCurrentUser(response.body().getModelUser());
                        refreshView();
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    // On failure the screen keeps the data shown before.
                    self.swipeRefreshLayout.setRefreshing(false);
                }
            });
        }else {
            self.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Installs this toolbar as the host's support action bar; the cast requires an
     * AppCompatActivity host, and the null checks skip the call before the view exists.
     */
    @Override
    public void imVisible() {
        if (self != null && self.toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(self.toolbar);
        }
    }
}
