/*
 * Positions the guide step view so that its bottom edge meets the top of the bottom bar. Both
 * positions are measured as on-screen rectangles after layout.
 */
package com.android.shihuo.activity;

import android.graphics.Rect;
import android.widget.RelativeLayout;

class RebateLayoutRunnable implements Runnable {

    RebateDetailActivity activity;

    RebateLayoutRunnable(RebateDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {

        Rect bottomBarRect = new Rect();
        activity.bottomBar.getGlobalVisibleRect(bottomBarRect);
        Rect guideStepRect = new Rect();
        activity.guideStepView.getGlobalVisibleRect(guideStepRect);

        //将引导步骤视图放在底栏正上方
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.guideStepView.getLayoutParams();
        // The top margin is the bar's top minus the guide's visible height; e.g. a bar top of 1800
        // and a guide rect from 1500 to 1700 give 1800 - 200 = 1600.
        int marginTop = bottomBarRect.top - (guideStepRect.bottom - guideStepRect.top);
        params.setMargins(0, marginTop, 0, 0);
        activity.guideStepView.setLayoutParams(params);
    }
}
