/*
 * Handles the login reply. On code 0 it parses the login data, stores it through UserSessionStore
 * and passes it to the callback. Codes -1200 and -1202 report that the user does not exist, and
 * -1203 reports a wrong password. Other codes, a missing "c" or any throwable report a bare
 * onError, and no token refresh is tried here.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserLoginAndRegister;

import com.android.shihuo.session.UserSessionStore;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class UserLoginListener implements Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;

    UserLoginListener(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int code;
            if (response == null || !response.has("c")) {
                code = -1;
            } else {
                code = response.getInt("c");
            }
            if (code == 0) {
                JsonUserLoginAndRegister jsonUserLoginAndRegister = GsonUtil.parseJson(response.toString(), JsonUserLoginAndRegister.class);
                // The login result is saved before onSuccess, so the session already holds it when
                // the caller reacts.
                UserSessionStore.saveLoginResult(this.context, jsonUserLoginAndRegister.getData());
                this.callback.onSuccess(jsonUserLoginAndRegister.getData());
                return;
            }
            // Both -1200 and -1202 map to the same "user does not exist" message.
            if (code == -1200 || code == -1202) {
                this.callback.onError("用户不存在");
            } else if (code == -1203) {
                this.callback.onError("用户密码错误");
            } else {
                this.callback.onError();
            }
        } catch (Throwable th) {
            this.callback.onError();
        }
    }
}
