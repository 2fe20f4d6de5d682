/*
 * Relays the result of an appeal request to the activity's handler, which then runs a success task
 * holding the data or a failure task.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryAppeal;

/**
 * Posts the appeal outcome of a trial order to the activity's handler.
 */
class TryAppealCallback implements ApiCallback<DataTryAppeal> {
    final MytryDetailActivity activity;

    TryAppealCallback(MytryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataTryAppeal data) {
        activity.handler.post(new AppealSuccessTask(this, data));
    }

    @Override
    public void onError(String... args) {
        // Any error messages are dropped here.
        activity.handler.post(new AppealFailureTask(this));
    }
}
