/*
 * Runnable that sets guideStepView's top margin from the global rectangles of bottomBar and of
 * itself, placing it one header height above the bar's top.
 */
package com.android.shihuo.activity;

import android.graphics.Rect;
import android.widget.RelativeLayout;

class ProductHeaderLayoutTask implements Runnable {
    private final ProductDetailActivity activity;

    ProductHeaderLayoutTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Rect bottomRect = new Rect();
        activity.bottomBar.getGlobalVisibleRect(bottomRect);
        Rect headerRect = new Rect();
        activity.guideStepView.getGlobalVisibleRect(headerRect);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) activity.guideStepView.getLayoutParams();
        // Margin = bar top minus header height; a bar top of 1700 and a header spanning 200 to 360
        // give 1700 - 160 = 1540. Both rects need measured, visible views, or they come out empty.
        layoutParams.setMargins(0, bottomRect.top - (headerRect.bottom - headerRect.top), 0, 0);
        activity.guideStepView.setLayoutParams(layoutParams);
    }
}
