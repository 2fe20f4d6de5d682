/*
 * Click handler that hides noticeView and sets noticeClosed to record that the user closed the
 * notice.
 */
package com.android.shihuo.activity;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {
    final TaobaoProductDetailactivity activity;

    HideBannerClickListener(TaobaoProductDetailactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noticeView.setVisibility(View.GONE);
        activity.noticeClosed = true;
    }
}
