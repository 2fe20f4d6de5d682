/*
 * Handles the server result of a phone or third-party platform login. On success it first updates
 * the remembered phone login on the calling thread, then posts to the login activity's handler to
 * close the loading dialog and let the stored login state decide what comes next. Failures are
 * posted too and end either in the platform failure path or in a toast.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.session.UserSessionStore;

import java.util.HashMap;

/**
 * Result of a phone or platform login. The login result is already stored when onSuccess runs.
 */
class PlatformLoginCallback implements ApiCallback<DataUserLoginAndRegister> {
    final LoginActivity activity;
    /**
     * onSuccess treats a non-empty phone as a phone login.
     */
    final String phone;
    final String password;
    /**
     * When non-null, an error takes the platform failure path and any server message is not shown.
     */
    final Platform platform;
    final HashMap<String, Object> userInfo;

    PlatformLoginCallback(LoginActivity activity, String phone, String password, Platform platform,
                          HashMap<String, Object> userInfo) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.platform = platform;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(DataUserLoginAndRegister data) {
        // A phone login is remembered for the next visit only while the box is checked.
        if (!TextUtils.isEmpty(phone)) {
            if (activity.rememberCheckBox.isChecked()) {
                UserSessionStore.saveLogin(activity, 4, phone, password);
            } else {
                // Unchecking the box drops a previously saved phone login.
                UserSessionStore.clearLogin(activity);
            }
        }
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
                if (platform != null) {
                    activity.showLoginFailure(platform);
                    return;
                }
                // Uses the first non-empty server message, or else the generic login-failure text.
                String message = messages != null && messages.length >= 1
                        && !TextUtils.isEmpty(messages[0]) ? messages[0] : "登录失败";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
