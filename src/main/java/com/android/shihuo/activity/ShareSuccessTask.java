/*
 * Runnable that only toasts the share-success text; ShareCallback runs it when the follow-up
 * refund request fails.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class ShareSuccessTask implements Runnable {
    private final ShareCallback callback;

    ShareSuccessTask(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.handler.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
