package com.android.shihuo.fragment;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected acts, passing the position on to activity.selectTab. The other two
 * callbacks do nothing.
 */
class MsgPageChangeListener implements ViewPager.OnPageChangeListener{
	final MsgActivity activity;
	
	MsgPageChangeListener(MsgActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
