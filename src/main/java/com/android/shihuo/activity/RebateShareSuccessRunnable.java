package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Shows the share-success toast on the rebate page whose handler RebateShareListener posted it to.
 */
class RebateShareSuccessRunnable implements Runnable {

    RebateShareListener listener;

    RebateShareSuccessRunnable(RebateShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
