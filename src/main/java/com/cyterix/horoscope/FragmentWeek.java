/*
 * Shows this week's horoscope for the star saved as default_star. It follows the same
 * cache-or-fetch path as the tomorrow tab, using the key "h_week" and the request type "week". A
 * stored copy is reused only when today's formatted date falls inside the range held in its
 * update_time. refreshView puts that range in the title and fills five description texts, or shows
 * a tap-to-retry panel on null. A receiver registered while attached refetches when the
 * star-changed broadcast arrives.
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

/**
 * Exists only to contain the nested fragment class.
 */
public interface FragmentWeek {

    /**
     * Content comes from the Retrofit callback; onRequestFinished only logs.
     */
    class WeekFragment extends Fragment implements PlayRequestListener {

        private static final String TAG = WeekFragment.class.getSimpleName();
        private String starName;
        /**
         * Shared by the cache check, the network callback and the setter; the next
         * startGetWeekFortune compares its star and range.
         */
        private Horoscope horoscope;
        /**
         * Null until onCreateView, so fetching and rendering must run after it.
         */
        private SS.IItemTabWeek self;
        private IntentFilter filter = new IntentFilter("com.boronstream.istar.changed");
        private MyReceiver receiver = new MyReceiver();

        public WeekFragment() {
            Logger.d(TAG,"new Instance.");
        }

        public static WeekFragment newInstance() {
            WeekFragment fragment = new WeekFragment();
            Bundle args = new Bundle();
            args.putInt("num", 0);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
            View conView = inflater.inflate(R.layout.i_item_tab_week, container, false);
            self = new SS.IItemTabWeek(conView);
            horoscope = HelperUtils.getInstance().getHoroscope(getActivity(),"h_week");
            startGetWeekFortune();
            Logger.w(TAG,"onCreateView:"+self+","+conView);
            return conView;
        }

        /**
         * Synchronized so a broadcast and a retry tap cannot overlap the cache check; the callback
         * runs later, outside the lock.
         */
        private synchronized void startGetWeekFortune(){
            try {
                SharedPreferences sp = getActivity().getSharedPreferences("horoscope", Context.MODE_PRIVATE);
                starName = sp.getString("default_star",getString(R.string.default_star));
                Logger.e(TAG, starName+",horoscope:"+horoscope);
                if(horoscope!=null && starName!=null && starName.equals(horoscope.getStar_name())){
                    try {
                        // update_time must be two dates joined by "-". A value without a "-"
                        // throws on arrays[1], and the exception falls through to a fetch.
                        String[] arrays = horoscope.getUpdate_time().split("-");
                        String minDate = arrays[0];
                        String maxDate = arrays[1];

                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                        String dateString = format.format(new Date(System.currentTimeMillis()));
                        Logger.d(TAG,"dateString:"+dateString+" updateTime:"+horoscope.getUpdate_time());
                        // Plain string comparison matches date order only because the pattern has
                        // fixed-width, zero-padded fields with the year first. Both ends are
                        // inclusive, so the first and last days of the range still reuse the
                        // cache.
                        if(dateString.compareTo(minDate)>=0 && dateString.compareTo(maxDate)<=0) {
                            refreshView(horoscope);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                HoroscopeRequest request = new HoroscopeRequest();
                request.setStarName(starName);
                request.getRequestParams().put("type", "week");
                Call<Horoscope> call = ApiCenter.getApi().horoscope(starName,"week");
                call.enqueue(new Callback<Horoscope>() {
                    @Override
                    public void onResponse(Call<Horoscope> call, Response<Horoscope> response) {
                        self.mProgressBar.setVisibility(View.GONE);
                        // May be null for an unsuccessful response; it is still saved, and
                        // refreshView then shows the no-data panel.
                        horoscope = response.body();
                        HelperUtils.getInstance().saveHoroscope(getActivity(),horoscope,"h_week");
                        Logger.i(TAG,horoscope!=null?horoscope.toString():"");
                        refreshView(horoscope);
                    }

                    @Override
                    public void onFailure(Call<Horoscope> call, Throwable t) {
                        // Network errors show the tap-to-retry panel.
                        refreshView(null);
                    }
                });
                // Runs right after enqueue returns, before the callback, so the callback's GONE on
                // the progress bar comes last.
                self.mProgressBar.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaced from preferences on the next fetch.
         */
        public void setStarName(String starName){
            this.starName = starName;
        }

        @Override 
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
            Logger.i(TAG,"resultType:"+resultType.messageResId);
        }

        /**
         * Sets the copy that the next cache check compares against.
         */
        public void setHoroscope(Horoscope horoscope){
            this.horoscope = horoscope;
        }

        private void refreshView(Horoscope horoscope){
            if(horoscope!=null) {
                try {
                    self.mContentLayout.setVisibility(View.VISIBLE);
                    self.mProgressBar.setVisibility(View.GONE);

                    try {
                        // Set first so a plain weekly title stays if the range parsing below
                        // throws.
                        self.mTitle.setText(horoscope.getStar_name() + "本周运势");
                        String[] arrays = horoscope.getUpdate_time().split("-");
                        String minDate = arrays[0];
                        String maxDate = arrays[1];

                        // Each replaceFirst removes the leading run of one to four characters
                        // ending in the year marker. "yyyy年MM月dd日" becomes "MM月dd日", so the title
                        // shows the range without years.
                        String weekRange = minDate.replaceFirst(".{1,4}年","")
                                +"-"+maxDate.replaceFirst(".{1,4}年","");

                        self.mTitle.setText(horoscope.getStar_name() +weekRange+ "周运势");
                    } catch (Exception e) {
                    }

                    self.mTvOverviewDesc.setText(horoscope.getOverview_desc());

                    self.mTvHealthDesc.setText(horoscope.getHealth_desc());

                    self.mTvLoveDesc.setText(horoscope.getLove_desc());

                    self.mTvWealthDesc.setText(horoscope.getWealth_desc());

                    self.mTvWorkDesc.setText(horoscope.getWork_desc());

                    // Clears a no-data panel left visible by an earlier failure.
                    self.mTvNoData.setVisibility(View.GONE);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                self.mTvNoData.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.GONE);
                self.mProgressBar.setVisibility(View.GONE);
                self.mTvNoData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        self.mTvNoData.setVisibility(View.GONE);
                        startGetWeekFortune();
                    }
                });
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Logger.i(TAG,"onActivityCreated");
        }

        @Override
        public void onAttach(Activity activity) {
            Logger.i(TAG,"onAttach");
            // Registers after super.onAttach, so getActivity is set by then.
            super.onAttach(activity);
            try {
                getActivity().registerReceiver(receiver, filter);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        public void onDetach() {
            Logger.i(TAG,"onDetach");
            super.onDetach();
            try {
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

        /**
         * Reruns the full cache check and fetch, which reads the newly saved star.
         */
        private class MyReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent!=null && "com.boronstream.istar.changed".equals(intent.getAction())){
                    startGetWeekFortune();
                }
            }
        }
    }
}
