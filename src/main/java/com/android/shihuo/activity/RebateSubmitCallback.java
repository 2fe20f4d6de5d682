package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;

/**
 * Posts the order number submit outcome to the activity handler.
 */
class RebateSubmitCallback implements ApiCallback<DataRebateSubmitOrderNum>{

    RebateDetailActivity activity;
    /**
     * Only the success runnable uses this.
     */
    android.support.v4.app.DialogFragment fragmentManager;

    RebateSubmitCallback(RebateDetailActivity activity,android.support.v4.app.DialogFragment fragmentManager){
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onSuccess(DataRebateSubmitOrderNum data) {
        activity.handler.post(new RebateSubmitSuccessRunnable(this));
    }

    @Override
    public void onError(String... error) {
        // The error strings are passed through, so the server text can be shown.
        activity.handler.post(new RebateSubmitFailRunnable(this,error));
    }
}
