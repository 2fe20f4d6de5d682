/*
 * Keeps the rebate record tabs in step with the view pager. Selecting page 0, 1 or 2 checks the
 * matching tab, then the selection is recorded and applied.
 */
package com.android.shihuo.activity;

import android.support.v4.view.ViewPager;

class RebateTabPageListener implements ViewPager.OnPageChangeListener {

    RebateRecordActivity activity;

    RebateTabPageListener(RebateRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.currentTab.setChecked(true);
                break;
            case 1:
                activity.finishedTab.setChecked(true);
                break;
            case 2:
                activity.failedTab.setChecked(true);
                break;
        }
        // selectedTab is set and selectTab runs for every position, including positions outside 0
        // to 2, which check no tab.
        activity.selectedTab = position;
        activity.selectTab(activity.selectedTab);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
