package com.android.shihuo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager nested inside another swipeable view (the home banner inside the main pager): while
 * a finger moves sideways on it, the parents are asked not to take the drag.
 */
public class ChildViewPager2 extends ViewPager {

	/**
	 * The most recently built banner pager.
	 */
	public static ChildViewPager2 current;

	private float downX;
	private float downY;

	public ChildViewPager2(Context context) {
		super(context);
	}

	public ChildViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A mostly vertical drag is handed back, so the list around the banner still scrolls.
			if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
