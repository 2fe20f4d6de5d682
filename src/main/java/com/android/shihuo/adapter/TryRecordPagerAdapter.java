/*
 * Supplies the three pages of a view pager, creating a new fragment for position 0, 1 or 2.
 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
 * position, so a page already attached is reused rather than rebuilt.
 */
package com.android.shihuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.shihuo.fragment.TryMytryFragment;
import com.android.shihuo.fragment.TypeThreeListFragment;
import com.android.shihuo.fragment.TypeTwoListFragment;

public class TryRecordPagerAdapter extends FragmentPagerAdapter {

	public TryRecordPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new TryMytryFragment();
			break;
		case 1:
			fragment = new TypeTwoListFragment();
			break;
		case 2:
			fragment = new TypeThreeListFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of cases handled in getItem.
		return 3;
	}

}
