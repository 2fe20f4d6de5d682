/*
 * Pager adapter whose pages are the entries of MsgActivity.fragments, in list order. Count and
 * items are read from that list on each call, and each entry is cast to Fragment.
 */
package com.android.shihuo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MsgPagerAdapter extends FragmentPagerAdapter{
	final MsgActivity activity;
	
	MsgPagerAdapter(MsgActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return (Fragment) activity.fragments.get(position);
	}
}
