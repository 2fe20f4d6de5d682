/*
 * Receives the rebate product detail API result. It posts either the view update carrying the data
 * or the error display to the activity handler, which keeps all view changes on that handler's
 * thread.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateProductDetail;

class RebateDetailCallback implements ApiCallback<DataRebateProductDetail> {

    RebateDetailActivity activity;

    RebateDetailCallback(RebateDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataRebateProductDetail data) {
        activity.handler.post(new RebateDetailUpdateRunnable(this,data));
    }

    @Override
    public void onError(String... error) {
        activity.handler.post(new RebateDetailErrorRunnable(this));
    }
}
