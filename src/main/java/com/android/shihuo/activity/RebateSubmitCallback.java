/*
 * Receives the result of submitting a rebate order number. It keeps both the activity and the
 * input dialog, so the success runnable can dismiss the dialog. It posts success, or failure with
 * any error strings, to the activity handler's thread.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;

class RebateSubmitCallback implements ApiCallback<DataRebateSubmitOrderNum>{

    RebateDetailActivity activity;
    DialogFragment dialog;

    RebateSubmitCallback(RebateDetailActivity activity,DialogFragment dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(DataRebateSubmitOrderNum data) {
        activity.handler.post(new RebateSubmitSuccessRunnable(this));
    }

    @Override
    public void onError(String... error) {
        activity.handler.post(new RebateSubmitFailRunnable(this,error));
    }
}
