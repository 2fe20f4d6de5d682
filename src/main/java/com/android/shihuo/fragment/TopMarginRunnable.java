/*
 * Sets anchorView's top margin to the top edge of topView's visible rectangle in global
 * coordinates. UserCenterFragment posts it from initViews instead of calling it directly, so it
 * runs after that method has returned.
 */
package com.android.shihuo.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

class TopMarginRunnable implements Runnable{
	final UserCenterFragment outer;
	final View topView;
	final View anchorView;
	
	TopMarginRunnable(UserCenterFragment outer, View topView, View anchorView){
		this.outer = outer;
		this.topView = topView;
		this.anchorView = anchorView;
	}
	
	@Override
	public void run() {
		// 让 anchorView 的上边距与 topView 在屏幕上的顶部位置对齐
		Rect rect = new Rect();
		topView.getGlobalVisibleRect(rect);
		
		// The cast requires anchorView's layout params to be RelativeLayout params, i.e. its
		// parent must be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
		params.setMargins(0, rect.top, 0, 0);
		anchorView.setLayoutParams(params);
	}
}
