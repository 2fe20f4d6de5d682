/*
 * After a successful Taobao bind, closes the account dialog held by the listener and shows a
 * confirmation toast.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class TaobaoBindSuccessRunnable implements Runnable {

    TaobaoBindCallback callback;

    TaobaoBindSuccessRunnable(TaobaoBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.dialog.dismiss();
        Toast.makeText(callback.listener.activity, "绑定淘宝账号成功", Toast.LENGTH_SHORT).show();
    }
}
