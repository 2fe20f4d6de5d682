/*
 * Runnable that shows the cancel-failure toast on the activity of the click listener that started
 * the request.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class CancelOrderFailureTask implements Runnable {
    private final CancelOrderCallback callback;

    CancelOrderFailureTask(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.clickListener.activity, "取消失败", Toast.LENGTH_SHORT).show();
    }
}
