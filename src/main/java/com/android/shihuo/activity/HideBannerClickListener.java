package com.android.shihuo.activity;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {
    final TaobaoProductDetailactivity activity;

    HideBannerClickListener(TaobaoProductDetailactivity taobaoproductdetailactivity) {
        activity = taobaoproductdetailactivity;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, so the notice view is removed from the layout, not just hidden.
        activity.noticeView.setVisibility(8);
        activity.urlLoaded = true;
    }
}
