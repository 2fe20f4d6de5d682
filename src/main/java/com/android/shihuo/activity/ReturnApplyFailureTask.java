package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * On failure the action dialog stays open, so the user can tap refund again.
 */
class ReturnApplyFailureTask implements Runnable {
    private final ReturnApplyCallback callback;

    ReturnApplyFailureTask(ReturnApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.listener.activity, "提交失败，请再尝试", Toast.LENGTH_SHORT).show();
    }
}
