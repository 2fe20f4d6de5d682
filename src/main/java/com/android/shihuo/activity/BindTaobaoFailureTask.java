/*
 * Runnable that toasts the first error message from the failed bind call, or a fixed bind-failure
 * text when the array is null or empty.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class BindTaobaoFailureTask implements Runnable {
    private final BindTaobaoCallback callback;
    private final String[] messages;

    BindTaobaoFailureTask(BindTaobaoCallback callback, String[] messages) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public void run() {
        // An empty first string is shown as it is, not replaced by the fixed text.
        String message = messages != null && messages.length >= 1 ? messages[0] : "绑定淘宝账号失败，请重新绑定";
        Toast.makeText(callback.callback.activity, message, Toast.LENGTH_SHORT).show();
    }
}
