package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserValidationNotice;

class UserAuthValidationCallback implements ApiCallback<DataUserValidationNotice> {
    final UserAuthenticationActivity activity;

    UserAuthValidationCallback(UserAuthenticationActivity userauthenticationactivity) {
        activity = userauthenticationactivity;
    }

    @Override
    public void onSuccess(DataUserValidationNotice datauservalidationnotice) {
        activity.handler.post(new AuthNoticeUpdater(this, datauservalidationnotice));
    }

    @Override
    public void onError(String... as) {
        // Errors are posted as well, but that runnable does nothing, so the current notice text
        // stays.
        activity.handler.post(new AuthNoopRunnable(this));
    }
}
