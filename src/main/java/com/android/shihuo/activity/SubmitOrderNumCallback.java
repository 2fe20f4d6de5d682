/*
 * Callback for the first order-number submission. It keeps the activity, the input dialog and the
 * typed number, and posts a success or failure task to the activity's handler.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;

class SubmitOrderNumCallback implements ApiCallback<DataTryUserSubmitOrderNum> {
    final MytryDetailActivity activity;
    final DialogFragment dialog;
    /**
     * The entered number, which the success task stores; the server result supplies only the new
     * status.
     */
    final String orderNum;

    SubmitOrderNumCallback(MytryDetailActivity activity, DialogFragment dialog, String orderNum) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderNum = orderNum;
    }

    @Override
    public void onSuccess(DataTryUserSubmitOrderNum data) {
        activity.handler.post(new SubmitOrderSuccessTask(this, data));
    }

    @Override
    public void onError(String... args) {
        activity.handler.post(new SubmitOrderFailureTask(this, args));
    }
}
