package com.android.shihuo.activity;

class TryRecordPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final TryRecordActivity activity;

    TryRecordPageChangeListener(TryRecordActivity tryrecordactivity) {
        activity = tryrecordactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Indexes 0 to 2 each check one radio. Any other index checks none, but it is still stored
        // and tracked.
        switch (i)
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
        activity.currentIndex = i;
        activity.trackFragment(activity.currentIndex);
    }
}
