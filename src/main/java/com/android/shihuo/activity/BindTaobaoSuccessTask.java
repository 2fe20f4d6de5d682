/*
 * Runnable that closes the Taobao account dialog held by the input listener, then toasts the
 * bind-success text.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class BindTaobaoSuccessTask implements Runnable {
    private final BindTaobaoCallback callback;

    BindTaobaoSuccessTask(BindTaobaoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback.dialog.dismiss();
        Toast.makeText(callback.callback.activity, "绑定淘宝账号成功", Toast.LENGTH_SHORT).show();
    }
}
