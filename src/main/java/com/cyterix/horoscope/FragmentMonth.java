/*
 * Shows the month horoscope for the star sign saved in preferences. It reuses a stored copy when
 * that copy still matches, and fetches a new one otherwise. onCreateView binds the view holder,
 * loads the copy stored under h_month and calls startGetMonthFortune. That method serves the copy
 * when its star and update time match the current star and month; otherwise it enqueues a Retrofit
 * call whose result is saved back under h_month and passed to refreshView. refreshView fills the
 * text views, or on null shows a tap-to-retry prompt. A receiver registered between onAttach and
 * onDetach reruns the fetch when the star-changed broadcast arrives.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.http.ApiCenter;
import com.cyterix.horoscope.http.PlayRequestListener;
import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.http.request.HoroscopeRequest;
import com.cyterix.horoscope.model.Horoscope;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface FragmentMonth {
    public static class MonthFragment extends Fragment implements PlayRequestListener {
        private static final String TAG = MonthFragment.class.getSimpleName();
        /**
         * Holder for the inflated layout's views, created in onCreateView and null until then.
         */
        private SS.IItemTabMonth self;
        /**
         * Last known horoscope: first the stored copy, then each response body, which may be null.
         */
        private Horoscope horoscope;
        private String starName;
        /**
         * Matches only the star-changed action, which MyReceiver checks again before it refetches.
         */
        private IntentFilter filter=new IntentFilter("com.boronstream.istar.changed");
        private MyReceiver receiver=new MyReceiver();

        public MonthFragment() {
            Logger.d(TAG, "new Instance.");
        }

        /**
         * Builds a fragment whose arguments carry 0 under num.
         */
        public static MonthFragment newInstance() {
            MonthFragment fragment = new MonthFragment();
            Bundle args = new Bundle();
            args.putInt("num", 0);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Logger.i(TAG,"onActivityCreated");
        }

        @Override
        public void onAttach(Activity activity) {
            Logger.i(TAG,"onAttach");
            super.onAttach(activity);
            // Registered here and unregistered in onDetach, so broadcasts are heard only while
            // attached; a failure is printed rather than thrown.
            try {
                getActivity().registerReceiver(receiver,filter);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onDetach() {
            Logger.i(TAG,"onDetach");
            super.onDetach();
            try {
                // Mirrors the registration in onAttach; unregistering a receiver that is not
                // registered throws, and the catch absorbs that.
                getActivity().unregisterReceiver(receiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            Logger.i(TAG,"onResume");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Logger.i(TAG,"onCreate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View conView = inflater.inflate(R.layout.i_item_tab_month, container, false);
            // self must be set before startGetMonthFortune, which touches its views on every path.
            self=new SS.IItemTabMonth(conView);
            // Seeds the cache check with the copy saved under the same key that each response is
            // stored to.
            horoscope= HelperUtils.getInstance().getHoroscope(getActivity(),"h_month");
            startGetMonthFortune();
            Logger.w(TAG, "" + "onCreateView" + ":" + self + "," + conView);
            return conView;
        }

        private synchronized  void startGetMonthFortune() {
            try {
                // The star is reread from preferences on every call, falling back to the
                // default_star resource, so a broadcast-driven refetch picks up a newly saved
                // sign.
                SharedPreferences sp = getActivity().getSharedPreferences("horoscope", Context.MODE_PRIVATE);
                starName = sp.getString("default_star", getString(R.string.default_star));
                Logger.e(TAG, starName + ",horoscope:" + horoscope);
                // The cache applies only when the stored copy is for the same star; a different
                // star, or no stored copy, always goes to the network.
                if (horoscope != null && starName != null && starName.equals(horoscope.getStar_name())) {
                    try {
                        // Formats the current time as year and month; update_time must equal this
                        // string exactly, so a copy from an earlier month is refetched.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                        String dateString = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        Logger.d(TAG, "dateString:" + dateString + " updateTime:" + horoscope.getUpdate_time());
                        if (dateString.equals(horoscope.getUpdate_time())) {
                            refreshView(horoscope);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                HoroscopeRequest request = new HoroscopeRequest();
                request.setStarName(starName);
                request.getRequestParams().put("type", "month");

                // Requests the month reading for the current star; enqueue runs it in the
                // background and reports through the callback below.
                Call<Horoscope> call = ApiCenter.getApi().horoscope(starName,"month");
                call.enqueue(new Callback<Horoscope>() {
                    @Override
                    public void onResponse(Call<Horoscope> call, Response<Horoscope> response) {
                        // The spinner is hidden first; a null body still reaches refreshView,
                        // which then shows the retry prompt.
                        self.mProgressBar.setVisibility(View.GONE);
                        MonthFragment.this.horoscope = response.body();
                        // Saved even when null, replacing whatever was stored under h_month.
                        HelperUtils.getInstance().saveHoroscope(getActivity(), horoscope, "h_month");
                        Logger.i(TAG, horoscope != null ? horoscope.toString() : "");
                        refreshView(horoscope);
                    }

                    @Override
                    public void onFailure(Call<Horoscope> call, Throwable t) {
                        // On a network or conversion failure, the fragment shows the no-data
                        // prompt with tap-to-retry.
                        refreshView(null);
                    }
                });

                // The loading state is set after enqueue; Retrofit on Android delivers callbacks
                // on the main thread, so this runs before either callback can hide it.
                self.mProgressBar.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.INVISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * A value set here is replaced when the next fetch rereads the preference.
         */
        public void setStarName(String starName) {
            this.starName = starName;
        }

        @Override
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
        }

        /**
         * onCreateView reassigns this field from storage, so only a value set after that point
         * feeds the next cache check.
         */
        public void setHoroscope(Horoscope horoscope) {
            this.horoscope = horoscope;
        }

        private void refreshView(Horoscope horoscope) {
            if (horoscope != null) {
                try {
                    self.mContentLayout.setVisibility(View.VISIBLE);
                    self.mProgressBar.setVisibility(View.GONE);
                    // The title joins star name, update time and a suffix with no separators.
                    self.mTitle.setText(horoscope.getStar_name() + horoscope.getUpdate_time() + "运势");
                    self.mTvOverviewDesc.setText(horoscope.getOverview_desc());
                    self.mTvHealthDesc.setText(horoscope.getHealth_desc());
                    self.mTvLoveDesc.setText(horoscope.getLove_desc());
                    self.mTvWealthDesc.setText(horoscope.getWealth_desc());
                    self.mTvWorkDesc.setText(horoscope.getWork_desc());
                    self.mTvNoData.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                self.mTvNoData.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.GONE);
                self.mProgressBar.setVisibility(View.GONE);
                // Tapping the prompt hides it and reruns the whole fetch, including the cache
                // check.
                self.mTvNoData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        self.mTvNoData.setVisibility(View.GONE);
                        startGetMonthFortune();
                    }
                });
            }
        }

        /**
         * Receives broadcasts only while registered, between onAttach and onDetach.
         */
        private class MyReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent!=null){
                    String action=intent.getAction();
                    if ("com.boronstream.istar.changed".equals(action)){
                        /**
                         * star changed.
                         */
                       startGetMonthFortune();
                    }
                }
            }
        }
    }
}
