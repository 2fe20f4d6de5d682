/*
 * Adapts a relogin result to a pending refresh retry. A successful login triggers retry of the
 * original request, and any login error, whatever its messages, calls onRefreshFailed.
 */
package com.android.shihuo.api;

import com.android.shihuo.entity.data.DataUserLoginAndRegister;

final class LoginResultCallback implements ApiCallback<DataUserLoginAndRegister> {
    final RefreshRetryCallback callback;

    LoginResultCallback(RefreshRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataUserLoginAndRegister dataUserLoginAndRegister) {
        this.callback.retry();
    }

    @Override
    public void onError(String... strArr) {
        this.callback.onRefreshFailed();
    }
}
