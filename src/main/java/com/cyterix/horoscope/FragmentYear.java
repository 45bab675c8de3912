/*
 * Shows the yearly horoscope for the star sign the user picked, as a fragment nested in an
 * interface. When its view is created, it loads the stored horoscope saved under "h_year", then
 * startGetYearFortune reads the chosen star from the "horoscope" preferences. If the stored copy
 * matches that star and the current year, it is drawn again; otherwise a Retrofit request is sent,
 * and its result is saved and shown. A receiver registered in onAttach and removed in onDetach
 * repeats that load when the star-changed action arrives. refreshView switches between the
 * content, the progress bar and a tap-to-retry no-data label.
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

public interface FragmentYear {
 public static class YearFragment extends Fragment implements PlayRequestListener{
	    private static final String TAG = YearFragment.class.getSimpleName();
	    /**
	     * Holds the stored or last fetched result. onCreateView fills it from storage, a
	     * successful response replaces it, and startGetYearFortune reads it to decide whether a
	     * request is needed.
	     */
	    private Horoscope horoscope;
	    
		public YearFragment() {
			Logger.d(TAG, "new Instance.");
		    }
	    
	    public static YearFragment newInstance(){
	        YearFragment fragment = new YearFragment();
	        Bundle args = new Bundle();
	        args.putInt("num", 0);
	        fragment.setArguments(args);
	        return fragment;
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        Logger.i(TAG, "onActivityCreated");
	    }

	    @Override
	    public void onAttach(Activity activity) {
	        Logger.i(TAG, "onAttach");
	        super.onAttach(activity);
	        // If registering fails, the exception is printed and the fragment goes on without
	        // reacting to star changes.
	        try{
	        	getActivity().registerReceiver(receiver, filter);
	        }catch(Exception e){
	        	e.printStackTrace();	
	        }
	    }

	    @Override
	    public void onDetach() {
	        Logger.i(TAG, "onDetach");
	        super.onDetach();
	        try{
	        	// This pairs with the registration in onAttach. If that registration never
	        	// happened, Android throws here, and the exception is only printed.
	        	getActivity().unregisterReceiver(receiver);
	        }catch(Exception e){
	        	e.printStackTrace();	
	        }
	        
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        Logger.i(TAG, "onResume");
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        Logger.i(TAG, "onCreate");
	    }
	    /**
	     * The view holder is created in onCreateView, and both startGetYearFortune and refreshView
	     * dereference it, so they can only run once the view exists.
	     */
	    private SS.IItemTabYear self;
		private String starName;
	    /**
	     * The filter matches the action that MyReceiver checks and that
	     * HoroscopeActivity.sendBroadCast sends.
	     */
	    private IntentFilter filter = new IntentFilter("com.boronstream.istar.changed"); 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View conView = inflater.inflate(R.layout.i_item_tab_year, container, false);
	        self = new SS.IItemTabYear(conView);
	        // Load the cached year horoscope first so startGetYearFortune can reuse it instead of
	        // fetching.
	        horoscope = HelperUtils.getInstance().getHoroscope(getActivity(),"h_year");
	        startGetYearFortune();
	        Logger.w(TAG, "onCreateView:"+self+","+conView);
	        return conView;
	    }

	    /**
	     * The year label is formatted as a four-digit year followed by 年, and only an exact string
	     * match with update_time counts as current. A stored horoscope for another star or another
	     * year, or any exception during the check, falls through to a network request.
	     */
	    private synchronized void startGetYearFortune() {
	    	try{
		        SharedPreferences sp = getActivity().getSharedPreferences("horoscope", Activity.MODE_PRIVATE);
		        // When no star has been saved yet, the default_star string resource is used
		        // instead.
		        starName = sp.getString("default_star", getString(R.string.default_star));
		        Logger.e(TAG, starName+",horoscope:"+horoscope);
		        // Reuse the cached horoscope when it is for the same star and the current year
		        if(horoscope!=null&&starName!=null&&starName.equals(horoscope.getStar_name())){
		        	try{
		        		SimpleDateFormat format = new SimpleDateFormat("yyyy年");
			    		String dateString = format.format(new Date(System.currentTimeMillis()));
			    		Logger.d(TAG, "dateString:"+dateString+" updateTime:"+horoscope.getUpdate_time());
			    		if(dateString.equals(horoscope.getUpdate_time())){
			    			refreshView(horoscope);
			    			return;
			    		}
		        	}catch(Exception e){
		        		e.printStackTrace();
		        	}
		        }
		        HoroscopeRequest request = new HoroscopeRequest();
		        request.setStarName(starName);
		        request.getRequestParams().put("type", "year");
		        // The call runs asynchronously, so the progress bar shown below appears before
		        // either callback runs. Retrofit on Android delivers both callbacks on the main
		        // thread, which makes the view updates inside them valid.
		        ApiCenter.getApi().horoscope(starName, "year").enqueue(new Callback<Horoscope>() {

					@Override
					public void onResponse(Call<Horoscope> call,
							Response<Horoscope> response) {
						self.mProgressBar.setVisibility(View.GONE);
						// Retrofit returns a null body for non-2xx responses, and refreshView then
						// shows the no-data label.
						horoscope = response.body();
						HelperUtils.getInstance().saveHoroscope(getActivity(), horoscope,"h_year");
						Logger.i(TAG, horoscope!=null?horoscope.toString():"");
						refreshView(horoscope);
					}

					@Override
					public void onFailure(Call<Horoscope> call, Throwable t) {
						// A network failure also ends in the retry label.
						refreshView(null);
					}
		        	
				});
		        
		        // The content stays hidden until onResponse or onFailure calls refreshView.
		        self.mProgressBar.setVisibility(View.VISIBLE);
		        self.mContentLayout.setVisibility(View.INVISIBLE);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}
	    
	    /**
	     * This value lasts only until the next startGetYearFortune call, which rereads the star
	     * from preferences.
	     */
	    public void setStarName(String starName){
	    	this.starName = starName;
	    }

		private class MyReceiver extends BroadcastReceiver {
		    
		    @Override
		    public void onReceive(Context context, Intent intent) {
		    	// The receiver reloads only for the star-changed action and ignores any other
		    	// intent.
		    	if (intent != null && "com.boronstream.istar.changed".equals(intent.getAction())) {
		    		startGetYearFortune();
		    		}
		       }
		}
		
		private MyReceiver receiver = new MyReceiver(); 
		@Override
		public void onRequestFinished(ResultType resultType,
				PlayResponse response) {
			
		}
		
		/**
		 * Setting this before onCreateView has no effect, because onCreateView replaces it with
		 * the stored copy. Setting it afterwards makes it the candidate for the next reload.
		 */
		public void setHoroscope(Horoscope horoscope) {
			this.horoscope = horoscope;
		}
		
		private void refreshView(Horoscope horoscope){
			if(horoscope!=null){
				try{
					self.mContentLayout.setVisibility(View.VISIBLE);
			        self.mProgressBar.setVisibility(View.GONE);
					// The title joins the star name, the update_time year label and a fixed
					// suffix.
					self.mTitle.setText(horoscope.getStar_name()+horoscope.getUpdate_time()+"运势");
					// The service text carries "&nbsp;" entities that TextView would print
					// literally.
					self.mTvOverviewDesc.setText(horoscope.getOverview_desc().replaceAll("&nbsp;", " "));
					self.mTvHealthDesc.setText(horoscope.getHealth_desc());
					// Health and love texts are filled in but hidden, so only the overview, wealth
					// and work sections are visible.
					self.mTvHealthDesc.setVisibility(View.GONE);
					self.mTvLoveDesc.setText(horoscope.getLove_desc());
					self.mTvLoveDesc.setVisibility(View.GONE);
					self.mTvLabelLoveDesc.setVisibility(View.GONE);
					self.mTvWealthDesc.setText(horoscope.getWealth_desc());
					self.mTvWorkDesc.setText(horoscope.getWork_desc());
					self.mTvNoData.setVisibility(View.GONE);
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else{
				self.mTvNoData.setVisibility(View.VISIBLE);
				self.mContentLayout.setVisibility(View.GONE);
		        self.mProgressBar.setVisibility(View.GONE);
		        // A tap hides the label and runs the whole load again. The listener is reassigned
		        // each time this branch runs.
		        self.mTvNoData.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						self.mTvNoData.setVisibility(View.GONE);
						startGetYearFortune();
					}
				});
			}
		}
	}
}
