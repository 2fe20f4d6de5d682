package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Shows the share-cancelled toast on the rebate page whose handler RebateShareListener posted it
 * to.
 */
class RebateShareCancelRunnable implements Runnable {

    RebateShareListener listener;

    RebateShareCancelRunnable(RebateShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
