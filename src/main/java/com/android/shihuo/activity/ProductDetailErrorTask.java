/*
 * Runnable that ends the loading state on failure by hiding the loading and content views and
 * showing the error view.
 */
package com.android.shihuo.activity;

import android.view.View;

class ProductDetailErrorTask implements Runnable {
    private final ProductDetailCallback callback;

    ProductDetailErrorTask(ProductDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingView.setVisibility(View.GONE);
        callback.activity.errorView.setVisibility(View.VISIBLE);
        callback.activity.contentView.setVisibility(View.GONE);
    }
}
