/*
 * Callback for the cancel-order request that posts a success or failure Runnable to the activity's
 * handler; the response data and error arguments are not passed on.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;

class CancelOrderCallback implements ApiCallback {
    final CancelOrderClickListener clickListener;

    CancelOrderCallback(CancelOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object data) {
        clickListener.activity.handler.post(new CancelOrderSuccessTask(this));
    }

    @Override
    public void onError(String... args) {
        clickListener.activity.handler.post(new CancelOrderFailureTask(this));
    }
}
