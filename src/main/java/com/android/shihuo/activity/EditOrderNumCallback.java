/*
 * Callback for the edit-order-number request. It keeps the activity, the input dialog and the
 * number the user typed, so the success task can close the dialog and store that number.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;

class EditOrderNumCallback implements ApiCallback<DataTryUserSubmitOrderNum> {
    final MytryDetailActivity activity;
    final DialogFragment dialog;
    /**
     * The number as entered, not as returned by the server; the success task writes this value to
     * both the activity and the session.
     */
    final String orderNum;

    EditOrderNumCallback(MytryDetailActivity activity, DialogFragment dialog, String orderNum) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderNum = orderNum;
    }

    @Override
    public void onSuccess(DataTryUserSubmitOrderNum data) {
        activity.handler.post(new EditOrderSuccessTask(this, data));
    }

    @Override
    public void onError(String... args) {
        activity.handler.post(new EditOrderFailureTask(this, args));
    }
}
