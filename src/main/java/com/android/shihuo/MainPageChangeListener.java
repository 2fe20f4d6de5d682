/*
 * Keeps MainActivity in step with the page the ViewPager selects, by swipe or by setCurrentItem:
 * it highlights the matching tab, stores the position as currentTab, and then updates analytics
 * and the tab-dependent views.
 */
package com.android.shihuo;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Resets all five tabs first so exactly one stays highlighted; a position outside 0 to 4
		// leaves none highlighted.
		activity.resetTabIcons();

		switch (position) {
		case 0:
			activity.homeIcon.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.tab_index_hover));
			activity.homeLabel.setTextColor(activity.getResources().getColor(
					R.color.tab_label_hover));
			break;
		case 1:
			activity.tryIcon.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.tab_try_hover));
			activity.tryLabel.setTextColor(activity.getResources().getColor(
					R.color.tab_label_hover));
			break;
		case 2:
			activity.rebateIcon.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.tab_rebate_hover));
			activity.rebateLabel.setTextColor(activity.getResources().getColor(
					R.color.tab_label_hover));
			break;
		case 3:
			activity.userCenterIcon.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.tab_profile_hover));
			activity.userCenterLabel.setTextColor(activity.getResources().getColor(
					R.color.tab_label_hover));
			break;
		case 4:
			activity.moreIcon.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.tab_more_hover));
			activity.moreLabel.setTextColor(activity.getResources().getColor(
					R.color.tab_label_hover));
			break;
		}

		// currentTab must be set before refreshTabState, which reads it to choose the visible
		// views.
		activity.currentTab = position;
		activity.onTabChanged(activity.currentTab);
		activity.refreshTabState();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
