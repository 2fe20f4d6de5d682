/*
 * Runnable run after a successful cancel, which closes the detail screen.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.widget.Toast;

class CancelOrderSuccessTask implements Runnable {
    private final CancelOrderCallback callback;

    CancelOrderSuccessTask(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The toast and the refresh broadcast both happen before finish, while the activity is
        // still available as their context.
        Toast.makeText(callback.clickListener.activity, "取消成功", Toast.LENGTH_SHORT).show();
        callback.clickListener.activity.sendBroadcast(new Intent("com.android.shihuo.mytry.refresh"));
        callback.clickListener.activity.finish();
    }
}
