/*
 * Shows tomorrow's horoscope for the star saved as default_star in the "horoscope" preferences. On
 * view creation it loads the copy stored under "h_tomorrow" and reuses it only when the star
 * matches and its update_time equals tomorrow's date. Otherwise it fetches type "tomorrow" through
 * ApiCenter, stores the reply under the same key and renders it. refreshView fills the texts,
 * turns each percentage index into a star-rating drawable and restarts its animation, or shows a
 * no-data panel that retries on tap. A receiver registered while attached refetches whenever the
 * star-changed broadcast arrives.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyterix.horoscope.activity.StarDetailActivity;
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
 * Serves only as a container for the nested fragment class; it declares no members of its own.
 */
public interface FragmentTomorrow {
    /**
     * Data arrives through the Retrofit callback in startGetTomorrowFortune, not through
     * onRequestFinished, which does nothing here.
     */
    class TomorrowFragment extends Fragment implements PlayRequestListener {

        private static final String TAG = TomorrowFragment.class.getSimpleName();
        private String starName;
        /**
         * Shared by the cache check, the network callback and the setter; the next
         * startGetTomorrowFortune decides on a refetch by comparing this copy's star and date.
         */
        private Horoscope horoscope;
        /**
         * View holder built in onCreateView; it is null before then, so startGetTomorrowFortune
         * and refreshView must not run earlier.
         */
        private SS.IItemTabToday self;
        /**
         * The filter and receiver are paired: registered in onAttach, unregistered in onDetach.
         */
        private IntentFilter filter = new IntentFilter("com.boronstream.istar.changed");
        private MyReceiver receiver = new MyReceiver();

        public TomorrowFragment() {
            Logger.d(TAG,"new Instance.");
        }

        public static TomorrowFragment newInstance() {
            TomorrowFragment fragment = new TomorrowFragment();
            Bundle args = new Bundle();
            args.putInt("num", 0);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
            View conView = inflater.inflate(R.layout.i_item_tab_today, container, false);
            self = new SS.IItemTabToday(conView);
            // Loaded before the check in startGetTomorrowFortune so that a still-current stored copy
            // avoids a network call.
            horoscope = HelperUtils.getInstance().getHoroscope(getActivity(),"h_tomorrow");
            startGetTomorrowFortune();
            Logger.w(TAG,"onCreateView:"+self+","+conView);
            return conView;
        }

        /**
         * Synchronized on the fragment, so a broadcast-triggered call and a retry tap run the
         * cache check one at a time. The enqueued callback still runs later, outside the lock.
         */
        private synchronized void startGetTomorrowFortune(){
            try {
                SharedPreferences sp = getActivity().getSharedPreferences("horoscope", Context.MODE_PRIVATE);
                // Re-read on every call, so a broadcast picks up a newly chosen star;
                // R.string.default_star is used when nothing is saved.
                starName = sp.getString("default_star",getString(R.string.default_star));
                Logger.e(TAG, starName+",horoscope:"+horoscope);
                // A null stored copy or a different star always forces a network fetch.
                if(horoscope!=null && starName!=null && starName.equals(horoscope.getStar_name())){
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                        // The result must equal update_time exactly, so a stored copy whose
                        // update_time is in any other form is never reused.
                        String dateString = format.format(new Date(System.currentTimeMillis()+DateUtils.DAY_IN_MILLIS));
                        Logger.d(TAG,"dateString:"+dateString+" updateTime:"+horoscope.getUpdate_time());
                        if(dateString.equals(horoscope.getUpdate_time())) {
                            refreshView(horoscope);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                HoroscopeRequest request = new HoroscopeRequest();
                request.setStarName(starName);
                request.getRequestParams().put("type", "tomorrow");
                // Asynchronous; the result or error is handled in the callback below.
                Call<Horoscope> call = ApiCenter.getApi().horoscope(starName,"tomorrow");
                call.enqueue(new Callback<Horoscope>() {
                    @Override
                    public void onResponse(Call<Horoscope> call, Response<Horoscope> response) {
                        self.mProgressBar.setVisibility(View.GONE);
                        // The body may be null for an unsuccessful response; it is still saved and
                        // passed on, so refreshView shows the no-data panel.
                        horoscope = response.body();
                        HelperUtils.getInstance().saveHoroscope(getActivity(),horoscope,"h_tomorrow");
                        Logger.i(TAG,horoscope!=null?horoscope.toString():"");
                        refreshView(horoscope);
                    }

                    @Override
                    public void onFailure(Call<Horoscope> call, Throwable t) {
                        // Network errors show the tap-to-retry panel instead of content.
                        refreshView(null);
                    }
                });
                // These run right after enqueue returns, before any callback, which on Android
                // Retrofit is posted to the main thread. Because of that order, the callback's
                // GONE on the progress bar takes effect afterwards.
                self.mProgressBar.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Overwritten by the preference value on the next startGetTomorrowFortune, so it does not
         * steer a fetch.
         */
        public void setStarName(String starName){
            this.starName = starName;
        }

        @Override 
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
        }

        /**
         * Replaces the copy that the next cache check compares against.
         */
        public void setHoroscope(Horoscope horoscope){
            this.horoscope = horoscope;
        }

        /**
         * The parameter shadows the field; the click listener below reads this parameter, not the
         * field.
         */
        private void refreshView(Horoscope horoscope){
            if(horoscope!=null) {
                try {
                    self.mContentLayout.setVisibility(View.VISIBLE);
                    self.mProgressBar.setVisibility(View.GONE);
                    self.mTitle.setText(horoscope.getStar_name()+horoscope.getUpdate_time()+"运势");
                    self.mTvLuckyColor.setText(horoscope.getLucky_color());
                    self.mTvLuckyNumber.setText(horoscope.getLucky_number());
                    self.mTvFastMatch.setText(horoscope.getFast_match());
                    self.mTvFastMatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed and matched against star_list so only a known star opens the
                            // detail screen; an unmatched value makes the tap do nothing.
                            String starName = horoscope.getFast_match().trim();
                            boolean ok = false;
                            for (String name:getActivity().getResources().getStringArray(R.array.star_list)){
                                if(name.equals(starName)){
                                    ok = true;
                                }
                            }
                            if(ok) {
                                Intent intent = new Intent(getActivity(), StarDetailActivity.class);
                                intent.putExtra("STAR_NAME", starName);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                    self.mTvLabelDescription.setText("今日概况：" + horoscope.getDescription());
                    refreshAstroImage(horoscope.getStar_name());

                    // Each index string, e.g. "75%", gives a drawable through getIndexImg and is
                    // shown unchanged through getIndexValue.
                    self.mRbOverviewIndex.setImageResource(getIndexImg(horoscope.getOverview_index()));
                    self.mTvOverviewIndex.setText("" + getIndexValue(horoscope.getOverview_index()));

                    self.mRbHealthIndex.setImageResource(getIndexImg(horoscope.getHealth_index()));
                    self.mTvHealthIndex.setText("" + getIndexValue(horoscope.getHealth_index()));

                    self.mRbLoveIndex.setImageResource(getIndexImg(horoscope.getLove_index()));
                    self.mTvLoveIndex.setText("" + getIndexValue(horoscope.getLove_index()));

                    self.mRbWorkIndex.setImageResource(getIndexImg(horoscope.getWork_index()));
                    self.mTvWorkIndex.setText("" + getIndexValue(horoscope.getWork_index()));

                    self.mRbWealthIndex.setImageResource(getIndexImg(horoscope.getWealth_index()));
                    self.mTvWealthIndex.setText("" + getIndexValue(horoscope.getWealth_index()));

                    // Waits two seconds before replaying the index animations; any exception from
                    // a view is swallowed inside showAnimation.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAnimation(self.mRbOverviewIndex);
                            showAnimation(self.mRbHealthIndex);
                            showAnimation(self.mRbLoveIndex);
                            showAnimation(self.mRbWealthIndex);
                            showAnimation(self.mRbWorkIndex);
                        }
                    }, 2000);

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
                        startGetTomorrowFortune();
                    }
                });
            }
        }

        /**
         * Works only when the drawable is an AnimationDrawable. Calling stop first makes start
         * replay from the first frame even if the animation was already running. A null or
         * non-animated drawable throws and is silently ignored.
         */
        private void showAnimation(ImageView imageView){
            try{
                Drawable drawable = imageView.getDrawable();
                AnimationDrawable beginAnimation = (AnimationDrawable)drawable;
                beginAnimation.stop();
                beginAnimation.start();
                return;
            }catch (Exception e){}
        }

        private String getIndexValue(String indexValue){
            return indexValue;
        }

        /**
         * Strips "%" and parses the rest. 0–20 maps to 1, 21–40 to 2, 41–60 to 3, 61–80 to 4 and
         * 81–100 to 5, while values above 100 or below 0 keep 1. For example, "75%" gives 4 and
         * the resource "rb_4". Null or non-numeric input returns 0.
         */
        private int getIndexImg(String indexValue){
            int rbId = 0;
            try{
                int value = Integer.valueOf(indexValue.replace("%",""));
                int starNum = 1;
                if(value<=20){
                    starNum = 1;
                }else if(value<=40){
                    starNum = 2;
                }else if(value<=60){
                    starNum = 3;
                }else if(value<=80){
                    starNum = 4;
                }else if(value<=100){
                    starNum = 5;
                }
                rbId = HelperUtils.getInstance().getAnimIdByName(getActivity(),"rb_"+starNum);
            }catch (Exception e){
                e.printStackTrace();
            }
            return rbId;
        }

        /**
         * Opens the detail screen for the given star; any exception is ignored.
         */
        private void gotoSymbol(String starName){
            try {
                Intent intent = new Intent(getActivity(), StarDetailActivity.class);
                intent.putExtra("STAR_NAME", starName);
                getActivity().startActivity(intent);
            }catch (Exception e){}
        }

        /**
         * A star's position in star_list picks the drawable "star_<index>", so the third entry
         * gives "star_2". An unmatched name leaves the icon unchanged, but the click listener is
         * still attached.
         */
        private void refreshAstroImage(final String starName) {
            if(starName!=null){
                String[] astros = getResources().getStringArray(R.array.star_list);
                String name;
                for (int i=0;i<astros.length;i++){
                    if(starName.equals(astros[i])){
                        name = "star_"+i;
                        self.mIcon.setImageResource(HelperUtils.getInstance()
                                .getDrawableIdByName(getActivity(),name));
                        break;
                    }
                }

                self.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoSymbol(starName);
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
         * Checks the action again even though the filter already limits it; each match reruns the
         * full cache check and fetch.
         */
        private class MyReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent!=null && "com.boronstream.istar.changed".equals(intent.getAction())){
                    startGetTomorrowFortune();
                }
            }
        }

    }
}
