/*
 * Keeps the welcome pager's dot indicator in step with the selected page, and tracks whether the
 * pager is on its last page, using the dots array length as the page count.
 */
package com.android.shihuo.activity;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
  final WelcomeNewYearActivity activity;
  private boolean onLastPage;
  private boolean wasOnLastPage;

  WelcomePageChangeListener(WelcomeNewYearActivity activity) {
    this.activity = activity;
    onLastPage = false;
    wasOnLastPage = false;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  // Tracks whether the pager is resting on the last page.
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // If the previous scroll frame was already on the last page and an offset of 0 arrives, the
    // last-page flag is cleared.
    if (wasOnLastPage && (onLastPage && positionOffset == 0.0f)) {
      onLastPage = false;
    }
    wasOnLastPage = activity.dots.length - 1 == position && onLastPage;
  }

  @Override
  public void onPageSelected(int position) {
    activity.setCurrentDot(position);
    // For example, with 3 dots, selecting position 2 sets the flag and selecting 0 or 1 clears it.
    onLastPage = position == activity.dots.length - 1;
  }
}
