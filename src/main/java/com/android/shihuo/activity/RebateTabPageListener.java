package com.android.shihuo.activity;

/**
 * Keeps the record tabs in step with the pager position.
 */
class RebateTabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    RebateRecordActivity activity;

    RebateTabPageListener(RebateRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Positions 0, 1 and 2 check the current, finished and failed tabs.
        switch (arg0) {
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
        // Other positions check no tab, but they are still stored and passed to selectTab.
        activity.selectedTab = arg0;
        activity.selectTab(activity.selectedTab);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
