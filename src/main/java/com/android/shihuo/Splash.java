/*
 * Launch screen that reports the push registration id, initialises ShareSDK and analytics, and
 * after 800 ms hands over to MainActivity through StartMainTask. onResume and onPause pair the
 * push and analytics lifecycle calls under the Splash page name.
 */
package com.android.shihuo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.shihuo.api.ServerApi;
import com.umeng.analytics.MobclickAgent;

public class Splash extends Activity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		initPlaceholder();

		ServerApi.reportPushRegisterId(this, JPushInterface.getRegistrationID(this));
		ShareSDK.initSDK(this);

		initAnalytics();

		// StartMainTask starts MainActivity and finishes this activity, so Back from MainActivity
		// does not return here.
		handler.postDelayed(new StartMainTask(this), 800);
	}

	@Override
	protected void onResume() {
		super.onResume();

		JPushInterface.onResume(this);
		MobclickAgent.onPageStart("Splash");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		JPushInterface.onPause(this);
		MobclickAgent.onPageEnd("Splash");
		MobclickAgent.onPause(this);
	}

	private void initAnalytics() {
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);

		MobclickAgent.updateOnlineConfig(this);
	}

	private void initPlaceholder() {

	}

}
