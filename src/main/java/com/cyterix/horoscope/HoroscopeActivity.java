/*
 * Drives the main screen, whose title shows the chosen star sign. Tapping the title opens a
 * full-screen popup listing every sign with its date range. Picking one saves it as "default_star"
 * in the "horoscope" preferences, updates the title icon and broadcasts the star-changed action
 * that page fragments listen for. A ViewPager with StarAdapter shows one page per star_actions
 * entry under a tab strip. The share button schedules a delayed message that writes a screenshot
 * PNG and opens a share chooser, while the menu button and menu key open a small popup to rate the
 * app or exit.
 */
package com.cyterix.horoscope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyterix.horoscope.adapter.AdapterStar;
import com.cyterix.horoscope.adapter.MenuAdapter;
import com.cyterix.horoscope.http.PlayRequestListener;
import com.cyterix.horoscope.http.PlayResponse;
import com.cyterix.horoscope.http.response.IBasicResponse;
import com.cyterix.horoscope.http.response.IPhoneAppResponse;
import com.cyterix.horoscope.utils.CommonDefine;
import com.cyterix.horoscope.utils.HelperUtils;
import com.cyterix.horoscope.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HoroscopeActivity extends FragmentActivity implements PlayRequestListener,View.OnClickListener{
	/**
	 * Holds the star list layout, inflated once in onCreate. It becomes the content of
	 * mPopupWindow, so it must be set before makePopupWindow is called.
	 */
	private View mConvertView;
	private PopupWindow mPopupWindow;
	private SS.IActivityHoroscope self;
	private static final String TAG = HoroscopeActivity.class.getSimpleName();
	private FilterAdapter adapter;
	private StarAdapter starAdapter;
	/**
	 * The selected star name drives the title, the highlighted list row, the icon and the share
	 * text. It is read from preferences at start and replaced on each selection.
	 */
	private String currentStar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.IActivityHoroscope(this);
		
        SharedPreferences sp = getSharedPreferences("horoscope", Context.MODE_PRIVATE);
        currentStar = sp.getString("default_star", getString(R.string.default_star));
        
		self.mTitle.setText(currentStar);
		HelperUtils.getInstance().initTheme(this,self.mRootLayout);
		
        
        // These are parallel arrays by index, and FilterAdapter reads dateList[position] for every
        // row, so dateList needs at least as many entries as starNames.
        final String[] starNames = getResources().getStringArray(R.array.star_list);
        final String[] dateList = getResources().getStringArray(R.array.star_data_list);
        
        adapter = new FilterAdapter(starNames,dateList);
        
        
        mConvertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.i_item_window_stars, null);
         SS.IItemWindowStars windowView = new SS.IItemWindowStars(mConvertView);
         windowView.mStarsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position matches the index into starNames, because the adapter was built
				// from that same array.
				currentStar = starNames[position];
		        self.mTitle.setText(currentStar);
		        refreshAstroImage();
		        
		        SharedPreferences sp = getSharedPreferences("horoscope", Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor = sp.edit();
		        editor.putString("default_star",currentStar);
		        // commit writes synchronously before the broadcast below, so fragments that reread
		        // default_star on receiving it see the new star.
		        editor.commit();
				
				
				mPopupWindow.dismiss();
				MobclickAgent.onEvent(HoroscopeActivity.this, "default_star",currentStar);
				// Redraws the list so the highlight moves to the new star.
				adapter.notifyDataSetChanged();
				sendBroadCast();
			}
		});
         windowView.mStarsListView.setSelector(R.drawable.selector_listview_selection);
         windowView.mStarsListView.setAdapter(adapter);

        mPopupWindow = makePopupWindow(HoroscopeActivity.this);

        self.mTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				mPopupWindow.showAsDropDown(self.mTitle);
			}
		});
        // The number of actions sets how many pages StarAdapter reports.
        String[] actions = getResources().getStringArray(R.array.star_actions);
        
        
        starAdapter = new StarAdapter(getSupportFragmentManager(),actions);
        
        ViewPager pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(starAdapter);
        
		
		 // Marking topPanel as a decor view keeps it fixed while pages scroll. The cast requires
		 // topPanel to be a direct child of the ViewPager.
		 ViewPager.LayoutParams params = (ViewPager.LayoutParams)
                 findViewById(R.id.topPanel).getLayoutParams();
		 params.isDecor = true;
		 
		 self.mPagerTabStrip.setDistributeEvenly(true);
		 self.mPagerTabStrip.setViewPager(pager);
		 self.mImgShare.setOnClickListener(this);
		 self.mImgMemu.setOnClickListener(this);
		 // Sets the icon for the star loaded from preferences.
		 refreshAstroImage();
		 self.mIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 self.mProgressBar1.setVisibility(View.GONE);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// The SUCCESS bodies are logged for either response type, and nothing else is done with
		// them.
		Log.d(TAG, "code:"+response.getStatusCode()+"resultType:"+resultType);
		if(resultType==ResultType.SUCCESS&&response!=null&&response instanceof IBasicResponse){
			IBasicResponse iBasicResponse = (IBasicResponse)response;
			Log.i(TAG, "bodyContent:"+iBasicResponse.getBodyContent());
		}
		if(resultType==ResultType.SUCCESS&&response!=null&&response instanceof IPhoneAppResponse){
			IPhoneAppResponse iappResponse = (IPhoneAppResponse)response;
			Log.i(TAG, "appContent:"+iappResponse.getBodyContent());
		}
	}
 
	private class FilterAdapter extends BaseAdapter{
		String[] filters;
		String[] dateList;
		public FilterAdapter(String[] filters,String[] dateList){
			this.filters = filters;
			this.dateList = dateList;
		}
		@Override
		public int getCount() {
			return filters.length;
		}

		@Override
		public Object getItem(int position) {
			return filters[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SS.IItemHeader header;
			// New row views store their holder as a tag, so recycled rows skip inflation and
			// findViewById.
			if(convertView==null){
				convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.i_item_header, null);
				header = new SS.IItemHeader(convertView);
				convertView.setTag(header);
			}else{
				header = (SS.IItemHeader)convertView.getTag();
			}
			// The check uses startsWith rather than equals, so any entry whose name is a prefix of
			// currentStar is also highlighted.
			if(currentStar!=null&&currentStar.startsWith(filters[position])){
				header.mText.setTextColor(getResources().getColor(R.color.selected_text));
				header.mImgSelected.setVisibility(View.VISIBLE);
			}else{
				header.mText.setTextColor(Color.WHITE);
				header.mImgSelected.setVisibility(View.GONE);
			}
			
			// Each row shows the name followed by its date range in parentheses.
			header.mText.setText(filters[position]+"("+dateList[position]+")");
			return convertView;
		}
		
	}
	/**
	 * The index of the matching star_list entry picks the drawable name; for example, index 2
	 * gives "star_2". With no match, or a null currentStar, the icon is left unchanged.
	 */
	private void refreshAstroImage() {
		if(currentStar!=null){
			String[] astros = getResources().getStringArray(R.array.star_list);
			for (int i = 0; i < astros.length; i++) {
				if(currentStar.equals(astros[i])){
					String name = "star_"+i;
					self.mIcon.setImageResource(HelperUtils.getInstance().getDrawableIdByName(this, name));
					return;
				}
			}
		}
    }

	/**
	 * The popup fills the screen. Being focusable and outside-touchable lets the back key and
	 * outside touches dismiss it.
	 */
	private PopupWindow makePopupWindow(Context cx) {
        PopupWindow popupWindow = new PopupWindow(cx);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dark_header));
        popupWindow.setContentView(mConvertView);
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        return popupWindow;
    }
	/**
	 * A new window is built and shown below mImgMemu on every call, and the created window is not
	 * kept by the activity.
	 */
	private PopupWindow makeMenuWindow(Context cx) {
        final PopupWindow popupWindow = new PopupWindow(cx);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mm_title_functionframe));
         ListView listView = new ListView(this);
         listView.setCacheColorHint(getResources().getColor(R.color.transparent));
         listView.setFadingEdgeLength(0);
        listView.setDivider(getResources().getDrawable(R.drawable.short_line));
        
       // Positions are handled by index below: 0 opens the store page and 1 finishes the activity,
       // so the order of this array must stay in step with that code.
       final  String[] menuStrings = new String[] { 
        		"给个好评",
               "退出系统"
        };
        listView.setSelector(R.drawable.selector_listview_selection);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				popupWindow.dismiss();
				
				MobclickAgent.onEvent(HoroscopeActivity.this, "home_setting",menuStrings[position]);
				if(position==0){
					try{
						// If no app handles the market scheme, startActivity throws, and the empty
						// catch leaves the tap with no effect.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					}catch(Exception e){
						
					}
				}else if(position==1){
					finish();
				}
			}
		});
         MenuAdapter menuAdapter = new MenuAdapter(this,menuStrings);
        listView.setAdapter(menuAdapter);
        popupWindow.setContentView(listView);
        // The menu is three action-bar heights wide and as tall as its rows.
        float w = getResources().getDimension(R.dimen.action_bar_default_height);
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.setWidth((int)(w*3));
        popupWindow.setHeight(h);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(self.mImgMemu);
        return popupWindow;
    }
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
		 	Logger.d(TAG, "onCreateOptionsMenu");
	        // Shows the custom popup instead of filling the system menu. Returning false leaves the
	        // system menu unbuilt, so each press of the menu key calls this again.
	        makeMenuWindow(this);
	        return false;
	    }
	 
	/**
	 * Positions 0 to 4 map to the today, tomorrow, week, month and year fragments, and any higher
	 * position maps to AdapterStar.MyFragment. FragmentStatePagerAdapter creates these on demand
	 * and may destroy and recreate them as pages move out of range.
	 */
	public static class  StarAdapter extends FragmentStatePagerAdapter{
			private static final String TAG = StarAdapter.class.getSimpleName();
			private String[] titles;
		public StarAdapter(FragmentManager fm,String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			Logger.d(TAG, "getPosition:"+position);
			return position == 0?FragmentToday.TodayFragment.newInstance():
				position == 1?FragmentTomorrow.TomorrowFragment.newInstance():
					position == 2?FragmentWeek.WeekFragment.newInstance():
						position == 3?FragmentMonth.MonthFragment.newInstance():
							position == 4?FragmentYear.YearFragment.newInstance():
								 AdapterStar.MyFragment.newInstance();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		@Override
			public int getCount() {
			return titles.length;
		}
	}
	
	/**
	 * Lays the decor view out at full display size, copies its drawing cache into a bitmap and
	 * writes it to share.png, replacing any earlier file. Any exception is logged and swallowed,
	 * and share() still runs afterwards.
	 */
	private void shot(){
		try{
		View view = getWindow().getDecorView();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		view.layout(0,0,width,height);
		view.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
		new File(CommonDefine.APP_SDCARD_FOLDER).mkdirs();
		File file = new File(CommonDefine.APP_SDCARD_FOLDER+"/share.png");
		if(file.exists()){
			file.delete();
		}
		file.createNewFile();
		OutputStream outStream = new FileOutputStream(file);
		// The finally block closes the stream even if compress throws. PNG is lossless, so the
		// quality value of 100 has no effect.
		try {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} finally {
			outStream.close();
		}
		}catch(Exception e){
			Logger.e(TAG, "exception:"+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the share.png written by shot, with two analytics events, the second with the star
	 * name appended.
	 */
	private void share() {
		MobclickAgent.onEvent(this, "share","main");
		MobclickAgent.onEvent(this, "share","main"+currentStar);
		Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CommonDefine.APP_SDCARD_FOLDER+"/share.png")));
    	intent.setType("image/*");
    	
    	intent.putExtra(Intent.EXTRA_SUBJECT, currentStar+"星座运势");
    	intent.putExtra(Intent.EXTRA_TEXT, currentStar+"星座运势");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(Intent.createChooser(intent, getTitle()));
	}
	private final int MSG_SHARE_CONTENT = 100;

	// Takes the screenshot and opens the share chooser once the delayed message arrives
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both steps run on the main thread after the delay set in onClick.
			if(msg.what == MSG_SHARE_CONTENT){
				shot();
				share();
			}
		}
	};
	@Override
	public void onClick(View v) {
		if(v.getId() == self.mImgShare.getId()){
			Message msg = new Message();
			msg.what = MSG_SHARE_CONTENT;
			// The screenshot and share happen about 500 ms after the tap, through the handler.
			handler.sendMessageDelayed(msg, 500);
		}
		// The two ID checks are independent, so a view matching neither ID does nothing.
		if(v.getId() == self.mImgMemu.getId()){
			makeMenuWindow(this);
		}
	}
	private void sendBroadCast(){
		try{
			Intent intent = new Intent();
			// This action string must equal the one in YearFragment's IntentFilter, or the
			// fragments will not reload.
			intent.setAction("com.boronstream.istar.changed");
			sendBroadcast(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent session tracking needs onResume and onPause in pairs.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
