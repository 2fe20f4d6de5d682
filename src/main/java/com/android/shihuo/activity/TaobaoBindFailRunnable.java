/*
 * Shows a toast for a failed Taobao bind and leaves the account dialog open.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class TaobaoBindFailRunnable implements Runnable{

    TaobaoBindCallback callback;
    String[] error;

    TaobaoBindFailRunnable(TaobaoBindCallback callback,String[] error){
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        String errorMessage = "绑定淘宝账号失败，请重新绑定";
        // A non-null array with at least one entry supplies the message from its first entry; a
        // null or zero-length array keeps the default.
        if(error != null && error.length >= 1){
            errorMessage = error[0];
        }
        Toast.makeText(callback.listener.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
