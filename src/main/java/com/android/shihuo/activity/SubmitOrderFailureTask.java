/*
 * Runnable that toasts the server's first error message for a failed order-number submission.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

class SubmitOrderFailureTask implements Runnable {
    private final SubmitOrderNumCallback callback;
    private final String[] messages;

    SubmitOrderFailureTask(SubmitOrderNumCallback callback, String[] messages) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Uses the fixed submit-failure text when args is null or empty, or when its first entry
        // is null or empty.
        String message = messages != null && messages.length >= 1
                && !TextUtils.isEmpty(messages[0]) ? messages[0] : "提交订单失败";
        Toast.makeText(callback.activity, message, Toast.LENGTH_SHORT).show();
    }
}
