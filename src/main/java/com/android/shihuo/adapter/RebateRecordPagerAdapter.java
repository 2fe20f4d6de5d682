/*
 * Supplies a ViewPager with three fixed pages, creating a new fragment for page 0, 1 or 2 when
 * getItem is called. FragmentPagerAdapter calls getItem only for pages it does not already hold in
 * the FragmentManager.
 */
package com.android.shihuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.shihuo.fragment.RebateRecordFragment;
import com.android.shihuo.fragment.RebateTypeThreeFragment;
import com.android.shihuo.fragment.RebateTypeTwoFragment;
import com.android.shihuo.fragment.base.BaseFragment;

public class RebateRecordPagerAdapter extends FragmentPagerAdapter {

	public RebateRecordPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	// fragment for the given page
	@Override
	public Fragment getItem(int position) {

		BaseFragment fragment = null;

		// A position outside 0–2 returns null; getCount keeps the pager within that range.
		switch (position) {
		case 0:
			fragment = new RebateRecordFragment();
			break;
		case 1:
			fragment = new RebateTypeTwoFragment();
			break;
		case 2:
			fragment = new RebateTypeThreeFragment();
			break;
		}
		
		return fragment;
	}

	// page count
	@Override
	public int getCount() {
		return 3;
	}

}
