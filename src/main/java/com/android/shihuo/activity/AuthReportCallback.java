/*
 * Receives the result of the user-info report and hands it to the activity handler: success posts
 * AuthSuccessUpdater, and an error posts AuthFailureToast with the server messages.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class AuthReportCallback implements ApiCallback<DataUserInfoReport> {
    final UserAuthenticationActivity activity;

    AuthReportCallback(UserAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataUserInfoReport data) {
        activity.handler.post(new AuthSuccessUpdater(this));
    }

    @Override
    public void onError(String... messages) {
        activity.handler.post(new AuthFailureToast(this, messages));
    }
}
