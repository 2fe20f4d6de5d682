/*
 * Handles the token refresh reply for a request that got a token error. On code 0 it stores the
 * new token through UserSessionStore and calls retry, so the original request runs again. Codes
 * -1006, -1008 and -1009 fall back to a full relogin. Any other code, a missing "c" or any
 * throwable calls onRefreshFailed.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserRefreshToken;

import com.android.shihuo.session.UserSessionStore;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

import lib.app.common.util.log.DebugLog;

final class RefreshTokenListener implements Response.Listener<JSONObject> {
    final RefreshRetryCallback callback;
    final Context context;

    RefreshTokenListener(Context context, RefreshRetryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int code;
            if (response != null && response.has("c")) {
                code = response.getInt("c");
                if (code == 0) {
                    JsonUserRefreshToken jsonUserRefreshToken = GsonUtil.parseJson(response.toString(), JsonUserRefreshToken.class);
                    // The token is saved before retry, so the store already holds it when the
                    // original request is reissued.
                    UserSessionStore.saveRefreshToken(this.context, jsonUserRefreshToken.getData());
                    this.callback.retry();
                    return;
                } else if (code == -1006 || code == -1008 || code == -1009) {
                    ServerApi.relogin(this.context, this.callback);
                    DebugLog.a("Test", "token--->refresh fail!!,重新登录，code=" + code);
                    return;
                } else {
                    this.callback.onRefreshFailed();
                    return;
                }
            }
            // This is reached only when the reply is null or lacks "c".
            this.callback.onRefreshFailed();
        } catch (Throwable th) {
            this.callback.onRefreshFailed();
        }
    }
}
