/*
 * Receives the new-year check-in API result and posts a runnable to the attendance activity's
 * handler. The success update or the failure toast then runs on that handler's thread, not on the
 * callback's thread.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataNewYearCheckIn;

class AttendanceCallback implements ApiCallback<DataNewYearCheckIn>{

    AttendanceActivity activity;

    AttendanceCallback(AttendanceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataNewYearCheckIn data) {
        activity.handler.post(new NewYearCheckInUpdater(this,data));
    }

    @Override
    public void onError(String... error) {
        activity.handler.post(new SignInFailureToast(this,error));
    }
}
