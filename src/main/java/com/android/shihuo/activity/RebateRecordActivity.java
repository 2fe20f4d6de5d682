/*
 * Hosts the user's rebate records in a three-tab ViewPager, where each radio button selects page
 * 0, 1 or 2. Umeng page tracking follows the visible tab: pageName holds the current tab's page
 * name, selectTab ends the old page and starts the new one only when the name changes, and
 * onResume and onPause start and end whichever page is current.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.adapter.RebateRecordPagerAdapter;

import com.umeng.analytics.MobclickAgent;

public class RebateRecordActivity extends FragmentActivity implements OnClickListener {
	RadioButton currentTab;
	RadioButton finishedTab;
	RadioButton failedTab;
	private ViewPager viewPager;
	

	/**
	 * The page name reported to analytics for the visible tab. It starts at the first tab to match
	 * the initially checked tab.
	 */
	private String pageName="RebateRecord_CurrentFragment";
	/**
	 * Holds the name from before the last selectTab call, so that page can be ended when the tab
	 * changes.
	 */
	private String previousPageName="RebateRecord_CurrentFragment";
	int selectedTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebate_main);

		findViewById(R.id.rebate_title_back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.rebate_title_text);
		textView.setText("我的返利");

		viewPager = (ViewPager) findViewById(R.id.main_pager);
		currentTab = (RadioButton) findViewById(R.id.tab_current);
		finishedTab = (RadioButton) findViewById(R.id.tab_finished);
		failedTab = (RadioButton) findViewById(R.id.tab_falied);

		currentTab.setOnClickListener(this);
		finishedTab.setOnClickListener(this);
		failedTab.setOnClickListener(this);

		RebateRecordPagerAdapter pagerAdapter = new RebateRecordPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// Keeps up to two pages on each side of the current one alive, so pages 0 to 2 all stay
		// created whichever tab is shown.
		viewPager.setOffscreenPageLimit(2);

		// The page listener gets this activity, so swipes can be reported back to it.
		viewPager.setOnPageChangeListener(new RebateTabPageListener(this));

		// The first tab is checked at start, matching page 0 and the initial pageName.
		currentTab.setChecked(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Restarts tracking for whichever tab was visible when the activity was paused.
		MobclickAgent.onPageStart(pageName);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_current: {
			viewPager.setCurrentItem(0);
			this.selectedTab = 0;
			break;
		}
			
		case R.id.tab_finished: {
			viewPager.setCurrentItem(1);
			this.selectedTab = 1;
			break;
		}
			
		case R.id.tab_falied: {
			viewPager.setCurrentItem(2);
			this.selectedTab = 2;
			break;
		}

		case R.id.rebate_title_back: {
			finish();
			break;
		}

		}
		
		// Runs after every click, back included. The back click leaves selectedTab unchanged, so
		// selectTab finds the same name and reports nothing.
		selectTab(selectedTab);
	}
	
	/**
	 * An index outside 0 to 2 keeps the old name and so reports nothing. Selecting the visible tab
	 * again also returns before any analytics call.
	 */
	void selectTab(int index){
		previousPageName=pageName;
		
		switch (index) {
		case 0:
			pageName="RebateRecord_CurrentFragment";
			break;
		case 1:
			pageName="RebateRecord_FinishedFragment";
			break;
		case 2:
			pageName="RebateRecord_FailedFragment";
			break;
			
		default:
			break;
		}
		
		if(pageName.equals(previousPageName))
			return;
		
		MobclickAgent.onPageEnd(previousPageName);
		MobclickAgent.onPageStart(pageName);
	}
	
}
