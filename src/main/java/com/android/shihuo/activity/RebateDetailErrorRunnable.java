/*
 * Switches the rebate detail page into its error state. Content and loading views are hidden, the
 * error view is shown, and a fixed network-failure toast appears.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.widget.Toast;

class RebateDetailErrorRunnable implements Runnable{

    RebateDetailCallback callback;

    RebateDetailErrorRunnable(RebateDetailCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.contentView.setVisibility(View.GONE);
        callback.activity.loadingView.setVisibility(View.GONE);
        callback.activity.errorView.setVisibility(View.VISIBLE);
        Toast.makeText(callback.activity, "网络请求失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
}
