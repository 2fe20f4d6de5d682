/*
 * Keeps the radio tabs of TryRecordActivity in step with its ViewPager: selecting a page checks
 * the matching radio, stores the index in currentIndex and passes it to trackFragment.
 */
package com.android.shihuo.activity;

import android.support.v4.view.ViewPager;

class TryRecordPageChangeListener implements ViewPager.OnPageChangeListener {
    final TryRecordActivity activity;

    TryRecordPageChangeListener(TryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Pages 0, 1 and 2 map to currentRadio, finishedRadio and failedRadio; any other index
        // checks no radio but is still stored and tracked.
        switch (position)
        {
        case 0:
            activity.currentRadio.setChecked(true);
            break;

        case 1:
            activity.finishedRadio.setChecked(true);
            break;

        case 2:
            activity.failedRadio.setChecked(true);
            break;

        default:
            break;
        }
        activity.currentIndex = position;
        activity.trackFragment(activity.currentIndex);
    }
}
