package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Toast for a cancelled product share.
 */
class ShareCancelRunnable2 implements Runnable {

    ProductShareListener listener;

    ShareCancelRunnable2(ProductShareListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
