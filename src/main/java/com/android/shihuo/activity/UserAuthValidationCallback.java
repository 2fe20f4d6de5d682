/*
 * Routes the validation-notice request for the authentication screen to the activity handler:
 * success posts AuthNoticeUpdater with the notice, and an error posts AuthNoopRunnable, which
 * changes nothing.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserValidationNotice;

class UserAuthValidationCallback implements ApiCallback<DataUserValidationNotice> {
    final UserAuthenticationActivity activity;

    UserAuthValidationCallback(UserAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataUserValidationNotice data) {
        activity.handler.post(new AuthNoticeUpdater(this, data));
    }

    @Override
    public void onError(String... messages) {
        activity.handler.post(new AuthNoopRunnable(this));
    }
}
