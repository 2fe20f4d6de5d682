/*
 * Posted when a product share is cancelled; shows a short toast, using the share listener's
 * activity as the context.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Toast for a cancelled product share.
 */
class ProductShareCancelRunnable implements Runnable {

    ProductShareListener listener;

    ProductShareCancelRunnable(ProductShareListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
