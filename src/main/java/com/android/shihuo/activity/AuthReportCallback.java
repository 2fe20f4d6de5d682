package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class AuthReportCallback implements ApiCallback<DataUserInfoReport> {
    final UserAuthenticationActivity activity;

    AuthReportCallback(UserAuthenticationActivity userauthenticationactivity) {
        activity = userauthenticationactivity;
    }

    @Override
    public void onSuccess(DataUserInfoReport datauserinforeport) {
        // The report body is not used. Success only posts the updater; on failure the messages go
        // on to a toast.
        activity.handler.post(new AuthSuccessUpdater(this));
    }

    @Override
    public void onError(String... as) {
        activity.handler.post(new AuthFailureToast(this, as));
    }
}
