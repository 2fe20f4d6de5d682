package com.android.shihuo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ab;

/**
 * Pages come straight from activity.fragments, so the page count and order follow that list.
 */
class MsgPagerAdapter extends ab{
	final MsgActivity activity;
	
	MsgPagerAdapter(MsgActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		// The cast assumes every entry of fragments is a Fragment.
		return (Fragment) activity.fragments.get(position);
	}
}
