/*
 * Callback for the product detail request that posts a render task or an error task to the
 * activity's handler. The render task reads the detail from SessionData, not from the data
 * argument.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryProductDetail;

class ProductDetailCallback implements ApiCallback<DataTryProductDetail> {
    final ProductDetailActivity activity;

    ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataTryProductDetail data) {
        activity.handler.post(new ProductDetailRenderTask(this));
    }

    @Override
    public void onError(String... args) {
        activity.handler.post(new ProductDetailErrorTask(this));
    }
}
