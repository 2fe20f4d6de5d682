/*
 * Posted when a product share completes; shows a short success toast, using the share listener's
 * activity as the context.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Toast for a completed product share.
 */
class ProductShareSuccessRunnable implements Runnable {

    ProductShareListener listener;

    ProductShareSuccessRunnable(ProductShareListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
