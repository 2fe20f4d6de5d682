/*
 * Hosts three record lists in a ViewPager, switched by three radio buttons, and reports page views
 * to the analytics agent. A radio click moves the pager and sets currentIndex. trackFragment then
 * maps that index to a page name and, only when the name changes, ends the old page and starts the
 * new one. onResume and onPause start and end whichever name is current, so every page start gets
 * a matching end.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.adapter.TryRecordPagerAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 亲测记录列表页
 */
public class TryRecordActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager viewPager; // viewpager

	RadioButton currentRadio;	// 正在进行
	RadioButton finishedRadio;	// 成功返现
	RadioButton failedRadio;		// 未能完成
	
	/**
	 * Both names start as the first tab's name, so a click on tab 0 at startup reports nothing;
	 * previousPageName only holds the name replaced by the latest trackFragment call.
	 */
	private String currentPageName = "TryRecord_CurrentFragment";
	private String previousPageName = "TryRecord_CurrentFragment";
	
	// 当前的索引位置
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_original);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("我的试用");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		currentRadio = (RadioButton) findViewById(R.id.current_try_record);
		finishedRadio = (RadioButton) findViewById(R.id.finished_try_record);
		failedRadio = (RadioButton) findViewById(R.id.failed_try_record);
		currentRadio.setOnClickListener(this);
		finishedRadio.setOnClickListener(this);
		failedRadio.setOnClickListener(this);
		viewPager.setAdapter(new TryRecordPagerAdapter(getSupportFragmentManager()));
		// Keeps up to two pages on each side of the shown one alive, so with the three tabs wired
		// here switching never recreates a page.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new TryRecordPageChangeListener(this));
		// setChecked does not fire onClick, so nothing is tracked here; the start state already
		// matches currentPageName.
		currentRadio.setChecked(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(currentPageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(currentPageName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.current_try_record:
			viewPager.setCurrentItem(0);
			currentIndex = 0;
			break;
		case R.id.finished_try_record:
			viewPager.setCurrentItem(1);
			currentIndex = 1;
			break;
		case R.id.failed_try_record:
			viewPager.setCurrentItem(2);
			currentIndex = 2;
			break;
		default:
			break;
		}
		// Also runs for the back button and unknown ids; currentIndex is unchanged then, the name
		// stays equal and no analytics call is made.
		trackFragment(currentIndex);
	}

	// 切换页面时结束上一页的友盟统计并开始新页的统计
	void trackFragment(int currentIndex) {
		previousPageName = currentPageName;
		switch (currentIndex) {
		case 0:
			currentPageName = "TryRecord_CurrentFragment";
			break;
		case 1:
			currentPageName = "TryRecord_FinishedFragment";
			break;

		case 2:
			currentPageName = "TryRecord_FailedFragment";
			break;
		default:
			break;
		}
		// Example: on tab 0, tapping the finished radio sets index 1 and the name
		// TryRecord_FinishedFragment, which differs, so the current page ends and the finished
		// page starts.
		if (!currentPageName.equals(previousPageName)) {
			MobclickAgent.onPageEnd(previousPageName);
			MobclickAgent.onPageStart(currentPageName);
		}
	}

}
