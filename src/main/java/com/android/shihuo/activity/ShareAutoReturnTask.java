package com.android.shihuo.activity;

import android.widget.Toast;

class ShareAutoReturnTask implements Runnable {
    private final ShareCallback callback;

    ShareAutoReturnTask(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the refund-pending step and confirms the automatic refund request. Exceptions are
     * swallowed.
     */
    @Override
    public void run() {
        try {
            callback.handler.activity.showRefundPendingStep();
            Toast.makeText(callback.handler.activity, "分享成功，已自动申请返款", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
        }
    }
}
