/*
 * Shows the activity_recommend layout in a window with no title bar, and closes on the first touch
 * anywhere on its root layout. The lifecycle methods log through NKLog, and onResume and onPause
 * report the session to MobclickAgent.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cyterix.horoscope.utils.NKLog;
import com.umeng.analytics.MobclickAgent;

public class RecommendActivity extends Activity{

	private RelativeLayout root;
	private static final String TAG = RecommendActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend);
		root = (RelativeLayout)findViewById(R.id.root);
		root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				// Returning false does not consume the event, and finish has already been
				// requested either way.
				return false;
			}
		});
		root.clearFocus();
	}
	
	@Override
	protected void onResume() {
		NKLog.d(TAG, "onResume:");
		MobclickAgent.onResume(this);
		
		super.onResume();
	}

	@Override
	protected void onStart() {
		NKLog.i(TAG, "onStart:");
		super.onStart();
	}

	@Override
	protected void onPause() {
		NKLog.w(TAG, "onpause:");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	boolean initResume = false;
}
