/*
 * Callback for the refund request that runs a success or failure Runnable through the activity's
 * runOnUiThread rather than its handler; the response data is dropped.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;

class ReturnApplyCallback implements ApiCallback {
    final ReturnApplyClickListener listener;

    ReturnApplyCallback(ReturnApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.runOnUiThread(new ReturnApplySuccessTask(this));
    }

    @Override
    public void onError(String... args) {
        listener.activity.runOnUiThread(new ReturnApplyFailureTask(this));
    }
}
