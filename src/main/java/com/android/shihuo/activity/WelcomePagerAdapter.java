/*
 * Pager adapter that serves a fixed list of prebuilt page views. Each view is also its own page
 * key, so isViewFromObject matches by identity.
 */
package com.android.shihuo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {
  final WelcomeNewYearActivity activity;
  private ArrayList<View> pageViews;

  public WelcomePagerAdapter(WelcomeNewYearActivity activity, ArrayList pageViews) {
    this.activity = activity;
    this.pageViews = pageViews;
  }

  @Override
  public int getCount() {
    // A null list gives the pager a count of 0.
    if (pageViews != null) {
      return pageViews.size();
    }
    return 0;
  }

  @Override
  public Object instantiateItem(View container, int position) {
    ((ViewPager) container).addView(pageViews.get(position), 0);
    // The same view object is added and returned, which is what lets the identity check in
    // isViewFromObject match it.
    return pageViews.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView(pageViews.get(position));
  }
}
