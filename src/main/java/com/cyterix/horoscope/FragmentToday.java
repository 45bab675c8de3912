/*
 * Shows today's horoscope for the star sign saved in preferences: indices, lucky colour and
 * number, a matching sign and the sign's picture. onCreateView binds the holder, loads the copy
 * stored under h_today and calls startGetTodayFortune. That method reuses the copy when its star
 * and update time match the current star and day, and otherwise fetches through Retrofit, saving
 * the result back under h_today. refreshView fills the views and maps each percentage index to one
 * of five animated bar drawables, replayed two seconds later. It also wires taps on the icon and
 * on the matching sign to StarDetailActivity. A null result shows a tap-to-retry prompt, and a
 * star-changed broadcast received while attached reruns the fetch.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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

public interface FragmentToday {
    public static class TodayFragment extends Fragment implements PlayRequestListener {
        private static final String TAG = TodayFragment.class.getSimpleName();
        /**
         * Holder for the inflated layout's views, created in onCreateView; every view update goes
         * through it.
         */
        private SS.IItemTabToday self;
        /**
         * Last known horoscope: the stored copy at first, then each response body, which may be
         * null.
         */
        private Horoscope horoscope;
        private String starName;
        /**
         * Accepts only the star-changed action; MyReceiver checks the action again before it
         * refetches.
         */
        private IntentFilter filter=new IntentFilter("com.boronstream.istar.changed");
        private MyReceiver receiver=new MyReceiver();

        public TodayFragment() {
            Logger.d(TAG, "new Instance.");
        }

        /**
         * Builds a fragment whose arguments carry 0 under num.
         */
        public static TodayFragment newInstance() {
            TodayFragment fragment = new TodayFragment();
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
            try {
                // Paired with the unregister in onDetach; any failure is printed, not thrown.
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
                // Unregistering a receiver that was never registered throws, and the catch absorbs
                // that.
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
         * Opens StarDetailActivity with the sign under STAR_NAME; any exception is swallowed
         * without logging.
         */
        private void gotoSymbol(String starName)
        {
            try {
                Intent intent = new Intent(getActivity(), StarDetailActivity.class);
                intent.putExtra("STAR_NAME", starName);
                getActivity().startActivity(intent);
            }catch (Exception e){

            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View conView = inflater.inflate(R.layout.i_item_tab_today, container, false);
            self=new SS.IItemTabToday(conView);
            // Seeds the cache check with the copy saved under the key that responses are stored
            // to.
            horoscope= HelperUtils.getInstance().getHoroscope(getActivity(),"h_today");
            startGetTodayFortune();
            Logger.w(TAG, "" + "onCreateView" + ":" + self + "," + conView);
            return conView;
        }

        private synchronized  void startGetTodayFortune() {
            try {
                SharedPreferences sp = getActivity().getSharedPreferences("horoscope", Context.MODE_PRIVATE);
                // Rereads the star from preferences on every call, falling back to the
                // default_star resource, so a broadcast-driven refetch uses the new sign.
                starName = sp.getString("default_star", getString(R.string.default_star));
                Logger.e(TAG, starName + ",horoscope:" + horoscope);
                // Reuse requires the stored copy to name the same star; otherwise the method
                // always fetches.
                if (horoscope != null && starName != null && starName.equals(horoscope.getStar_name())) {
                    try {
                        // The pattern is day-level, so a stored copy is reused only while
                        // update_time equals today's formatted date exactly.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        String dateString = simpleDateFormat.format(new Date());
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
                request.getRequestParams().put("type", "today");
                // Requests today's reading for the current star; the result arrives through the
                // callback below.
                Call<Horoscope> call = ApiCenter.getApi().horoscope(starName,"today");
                call.enqueue(new Callback<Horoscope>() {
                    @Override
                    public void onResponse(Call<Horoscope> call, Response<Horoscope> response) {
                        // Hides the spinner first; a null body still reaches refreshView, which
                        // shows the retry prompt.
                        self.mProgressBar.setVisibility(View.GONE);
                        TodayFragment.this.horoscope = response.body();
                        // Saved even when null, replacing the stored copy under h_today.
                        HelperUtils.getInstance().saveHoroscope(getActivity(), horoscope, "h_today");
                        Logger.i(TAG, horoscope != null ? horoscope.toString() : "");
                        refreshView(horoscope);
                    }

                    @Override
                    public void onFailure(Call<Horoscope> call, Throwable t) {
                        // On any failure, the fragment shows the no-data prompt with tap-to-retry.
                        refreshView(null);
                    }
                });
                // Set after enqueue; callbacks come later on the main thread, so a callback can
                // hide this state but is never overwritten by it.
                self.mProgressBar.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.INVISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Overwritten when the next fetch rereads the preference.
         */
        public void setStarName(String starName) {
            this.starName = starName;
        }

        @Override
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
        }

        /**
         * onCreateView reassigns this from storage, so only a later value feeds the next cache
         * check.
         */
        public void setHoroscope(Horoscope horoscope) {
            this.horoscope = horoscope;
        }

        private void refreshView(final Horoscope horoscope) {
            if (horoscope != null) {
                try {
                    self.mContentLayout.setVisibility(View.VISIBLE);
                    self.mProgressBar.setVisibility(View.GONE);
                    // The title joins star name, update time and a suffix with no separators.
                    self.mTitle.setText(horoscope.getStar_name() + horoscope.getUpdate_time() + "运势");
                    self.mTvLuckyColor.setText(horoscope.getLucky_color());
                    self.mTvLuckyNumber.setText(horoscope.getLucky_number());
                    self.mTvFastMatch.setText(horoscope.getFast_match());
                    // On tap, trims the fast_match text and opens its detail page only when it
                    // equals an entry of star_list; text that names no listed sign does nothing.
                    self.mTvFastMatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isOk=false;
                            String name=horoscope.getFast_match().trim();
                            String[] starNames=getActivity().getResources().getStringArray(R.array.star_list);
                            // The loop has no break, but nothing resets isOk, so any single match
                            // is enough.
                            for (String n : starNames) {
                                if (n.equals(name)){
                                    isOk=true;
                                }
                            }
                            if (isOk){
                                Intent intent = new Intent(getActivity(), StarDetailActivity.class);
                                intent.putExtra("STAR_NAME", name);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                    self.mTvLabelDescription.setText("今日概况："+horoscope.getDescription());
                    // Sets the sign picture and makes the icon open that sign's detail page.
                    refreshAstroImage(horoscope.getStar_name());
                    // Each index string gives both a bar image and a raw label; for example, 45%
                    // yields the rb_3 image and the label 45%.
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
                    self.mTvNoData.setVisibility(View.GONE);
                    //start animation
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAnimation(self.mRbOverviewIndex);
                            showAnimation(self.mRbHealthIndex);
                            showAnimation(self.mRbLoveIndex);
                            showAnimation(self.mRbWealthIndex);
                            showAnimation(self.mRbWorkIndex);
                        }
                    },2*1000);


                    // Fades in the sign icon and scales the matching-sign text on every successful
                    // refresh.
                    self.mIcon.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.faded_in));
                    self.mTvFastMatch.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.scale_anim));
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                self.mTvNoData.setVisibility(View.VISIBLE);
                self.mContentLayout.setVisibility(View.GONE);
                self.mProgressBar.setVisibility(View.GONE);
                // Tapping hides the prompt and reruns the fetch, cache check included.
                self.mTvNoData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        self.mTvNoData.setVisibility(View.GONE);
                        startGetTodayFortune();
                    }
                });
            }
        }
        private void showAnimation(ImageView imageView){
            try {
                // The cast fails for any drawable that is not an AnimationDrawable; the empty
                // catch swallows that, so such a bar stays still.
                Drawable drawable= imageView.getDrawable();
                AnimationDrawable animationDrawable=(AnimationDrawable)drawable;
                // Stopping first makes start replay from the first frame even when the animation
                // is already running.
                animationDrawable.stop();
                animationDrawable.start();
            }catch (Exception e){}
        }
        /**
         * Returns the index text unchanged, percent sign included.
         */
        private String getIndexValue(String index)
        {
            return index;
        }
        private int getIndexImg(String index)
        {
            // Stays 0 when the index is null or not an integer after stripping percent signs,
            // because the exception skips the lookup.
            int id=0;
            try {
                // Removes every percent sign before parsing, so 45% parses as 45.
                int v=Integer.valueOf(index.replace("%",""));
                int indexLevel=1;
                // Bands of 20: up to 20 is level 1, 21 to 40 level 2, 41 to 60 level 3, 61 to 80
                // level 4, and 81 to 100 level 5; for example, 45 lands in level 3.
                if (v<=20){
                    indexLevel=1;
                }else if (v<=40){
                    indexLevel=2;
                }else if (v<=60){
                    indexLevel=3;
                }else if (v<=80){
                    indexLevel=4;
                }else if (v<=100){
                    indexLevel=5;
                }
                // Resolves the resource named rb_ plus the level, for example rb_3.
                id=HelperUtils.getInstance().getAnimIdByName(getActivity(),"rb_"+indexLevel);
            }catch (Exception e){
                e.printStackTrace();
            }
            return id;
        }
        private void refreshAstroImage(final String starName) {
            // A null name leaves the icon and its listener untouched.
            if (starName != null) {
                String[] astros = getResources().getStringArray(R.array.star_list);
                // The picture is chosen by position in star_list: the entry at index 2 loads
                // star_2. With no match, the icon keeps its previous image.
                for (int i=0;i<astros.length;i++) {
                    String name=astros[i];
                    if (starName.equals(name)) {
                        String imgName =("star_"+i);
                        self.mIcon.setImageResource(HelperUtils.getInstance().getDrawableIdByName(getActivity(),imgName));
                        break;
                    }
                }
                // The listener is set even when no entry matched, and it opens the detail page for
                // the name as given.
                self.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoSymbol(starName);
                    }
                });
            }
        }
        /**
         * Active only while registered, between onAttach and onDetach.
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
                        startGetTodayFortune();
                    }
                }
            }
        }
    }
}
