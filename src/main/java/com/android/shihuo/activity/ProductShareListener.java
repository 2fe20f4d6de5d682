/*
 * Receives ShareSDK results for the product detail page. Each of the three outcomes (complete,
 * error, cancel) becomes its own runnable posted to the activity handler, so the reaction runs on
 * that handler's thread whatever thread the SDK calls from.
 */
package com.android.shihuo.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ProductShareListener implements PlatformActionListener{

    ProductDetailActivity activity;

    ProductShareListener(ProductDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        activity.handler.post(new ProductShareSuccessRunnable(this));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        activity.handler.post(new ProductShareErrorRunnable(this));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.post(new ProductShareCancelRunnable(this));
    }
}
