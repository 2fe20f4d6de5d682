/*
 * Posted when a product share fails; shows a short error toast, with the share listener's activity
 * as the context.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * Toast for a failed product share.
 */
class ProductShareErrorRunnable implements Runnable{

    ProductShareListener listener;

    ProductShareErrorRunnable(ProductShareListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享出错", Toast.LENGTH_SHORT).show();
    }
}
