/*
 * API callback for the Taobao account report. Both outcomes are posted to the activity's handler
 * as Runnables, so the dialog and toast work runs on that handler's thread, and error arguments
 * are passed through unchanged.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class BindTaobaoCallback implements ApiCallback<DataUserInfoReport> {
    final BindTaobaoInputListener callback;

    BindTaobaoCallback(BindTaobaoInputListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataUserInfoReport data) {
        callback.activity.handler.post(new BindTaobaoSuccessTask(this));
    }

    @Override
    public void onError(String... args) {
        callback.activity.handler.post(new BindTaobaoFailureTask(this, args));
    }
}
