/*
 * Runnable that toasts the server's first error message for a failed order-number edit.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

class EditOrderFailureTask implements Runnable {
    private final EditOrderNumCallback callback;
    private final String[] messages;

    EditOrderFailureTask(EditOrderNumCallback callback, String[] messages) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Falls back to the fixed edit-failure text when args is null or empty, or when its first
        // entry is null or empty, since TextUtils.isEmpty covers both.
        String message = messages != null && messages.length >= 1
                && !TextUtils.isEmpty(messages[0]) ? messages[0] : "修改订单号失败";
        Toast.makeText(callback.activity, message, Toast.LENGTH_SHORT).show();
    }
}
