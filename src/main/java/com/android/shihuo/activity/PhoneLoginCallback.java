/*
 * Handles the automatic login that follows registration or a password reset. Both outcomes are
 * posted to the login activity's handler, which closes the loading dialog and then either checks
 * the stored login state or shows a failure toast.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;

/**
 * Result of the login after registration ("注册") or a password reset ("重置密码"). The login
 * result is already stored when onSuccess runs.
 */
class PhoneLoginCallback implements ApiCallback<DataUserLoginAndRegister> {
    final LoginActivity activity;
    final String password;
    final String phone;
    /**
     * Names the step, and is used in the fallback failure text.
     */
    final String type;

    PhoneLoginCallback(LoginActivity activity, String password, String phone, String type) {
        this.activity = activity;
        this.password = password;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public void onSuccess(DataUserLoginAndRegister data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                activity.handleLoginState();
            }
        });
    }

    @Override
    public void onError(final String... messages) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                // A non-empty first server message wins; otherwise the step name is used, so type
                // "注册" with no message shows "注册失败".
                String message = messages != null && messages.length >= 1
                        && !TextUtils.isEmpty(messages[0]) ? messages[0] : type + "失败";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
