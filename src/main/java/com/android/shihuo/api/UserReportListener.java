/*
 * Handles the reply to a user report request. On code 0 it parses the report result, saves it with
 * UserSessionStore and returns it to the callback. Token codes -1006 to -1009 refresh the token
 * and then, through UserReportRetryCallback, submit the same report again. Other codes, a missing
 * "c" or any throwable report onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserMsgReport;

import com.android.shihuo.session.UserSessionStore;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class UserReportListener implements Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
    /**
     * All six report arguments are kept, so a retry can pass every one of them again unchanged.
     */
    final String contact;
    final String content;
    final String imageUrl;
    final String reason;
    final String reportType;
    final String targetId;

    UserReportListener(Context context, ApiCallback callback, String reportType, String targetId, String reason, String content, String contact, String imageUrl) {
        this.context = context;
        this.callback = callback;
        this.reportType = reportType;
        this.targetId = targetId;
        this.reason = reason;
        this.content = content;
        this.contact = contact;
        this.imageUrl = imageUrl;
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
                JsonUserMsgReport jsonUserMsgReport = GsonUtil.parseJson(response.toString(), JsonUserMsgReport.class);
                // The result is saved before onSuccess, so the stored report is in place when the
                // caller handles it.
                UserSessionStore.saveMessageReport(this.context, jsonUserMsgReport.getData());
                this.callback.onSuccess(jsonUserMsgReport.getData());
                return;
            }
            if (code == -1006 || code == -1007 || code == -1008 || code == -1009) {
                // The retry callback wraps this listener and reads its saved report fields when
                // the refresh succeeds.
                ServerApi.refreshToken(this.context, code, new UserReportRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Throwable th) {
            this.callback.onError();
        }
    }
}
