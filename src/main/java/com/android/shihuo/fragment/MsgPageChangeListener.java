package com.android.shihuo.fragment;

import android.support.v4.view.ViewPager;

/**
 * Only a(int) acts, passing the position on to activity.showHint. The other two callbacks do
 * nothing.
 */
class MsgPageChangeListener implements ViewPager.OnPageChangeListener{
	final MsgActivity activity;
	
	MsgPageChangeListener(MsgActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.showHint(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void b(int state) {
		
	}
}
