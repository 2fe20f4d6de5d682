package com.android.shihuo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends android.support.v4.view.ae {
  final WelcomeNewYearActivity activity;
  private ArrayList<View> pageViews;

  public WelcomePagerAdapter(WelcomeNewYearActivity activity, ArrayList pageViews) {
    this.activity = activity;
    this.pageViews = pageViews;
  }

  @Override
  public int b() {
    if (pageViews != null) {
      return pageViews.size();
    }
    return 0;
  }

  @Override
  public Object a(View container, int position) {
    ((ViewPager) container).addView(pageViews.get(position), 0);
    return pageViews.get(position);
  }

  @Override
  public boolean a(View view, Object object) {
    return view == object;
  }

  @Override
  public void a(View container, int position, Object object) {
    ((ViewPager) container).removeView(pageViews.get(position));
  }
}
