/*
 * Handles the user-info report response and replays the report after a token refresh. It keeps
 * every field of the original call so UserInfoReportRetry can resend them unchanged. A c of 0
 * parses JsonUserInfoReport and stores it with UserSessionStore before notifying; -1006 to -1009
 * start a token refresh; -1200, -1206 and -1209 map to fixed messages; other codes, a missing c or
 * a thrown error call onError without a message.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserInfoReport;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class UserInfoReportListener implements Response.Listener<JSONObject> {

    final Context context;
    final ApiCallback callback;
    final int gender;
    /**
     * These report fields are retained only for the resend after a token refresh.
     */
    final String hobby, birthday, phone, tbAccount, jdAccount, nickname, qq;

    UserInfoReportListener(Context context, ApiCallback callback, int gender, String hobby, String birthday, String phone, String tbAccount, String jdAccount, String nickname, String qq) {
        this.context = context;
        this.callback = callback;
        this.gender = gender;
        this.hobby = hobby;
        this.birthday = birthday;
        this.phone = phone;
        this.tbAccount = tbAccount;
        this.jdAccount = jdAccount;
        this.nickname = nickname;
        this.qq = qq;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null && response.has("c")) {
                int c = response.getInt("c");
                if (c == 0) {
                    JsonUserInfoReport js = GsonUtil.parseJson(response.toString(), JsonUserInfoReport.class);
                    // The store runs even when no callback is set, so a report sent without a
                    // listener still updates the saved user info.
                    UserSessionStore.saveUserInfoReport(context, js.getData());
                    // Every callback use in this method is null-checked, which lets the report be
                    // sent with a null callback.
                    if (callback != null) {
                        callback.onSuccess(js.getData());
                    }
                } else if (c == -1006 || c == -1007 || c == -1008
                        || c == -1009) {
                    ServerApi.refreshToken(context, c, new UserInfoReportRetry(this));
                } else if (c == -1200) {
                    if (callback != null) {
                        callback.onError("用户不存在");
                    }
                } else if (c == -1206) {
                    if (callback != null) {
                        callback.onError("用户爱好信息上报失败");
                    }
                } else if (c == -1209) {
                    if (callback != null) {
                        callback.onError("该淘宝号已绑定，请绑定其他淘宝账号");
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
