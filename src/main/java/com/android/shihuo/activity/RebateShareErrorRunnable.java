package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Shows the share-error toast on the rebate page whose handler RebateShareListener posted it to.
 */
class RebateShareErrorRunnable implements Runnable {

    RebateShareListener listener;

    RebateShareErrorRunnable(RebateShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享出错", Toast.LENGTH_SHORT).show();
    }
}
