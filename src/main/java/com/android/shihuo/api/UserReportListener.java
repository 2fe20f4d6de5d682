package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserMsgReport;

import com.android.shihuo.session.UserSessionStore;

import com.android.shihuo.util.GsonUtil;

import org.json.JSONObject;

/**
 * Keeps every report argument so that a retry after a token refresh resends the same report.
 */
final class UserReportListener implements com.android.volley.Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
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
            int i;
            // A null response or a missing "c" maps to -1 and reports onError.
            if (response == null || !response.has("c")) {
                i = -1;
            } else {
                i = response.getInt("c");
            }
            if (i == 0) {
                JsonUserMsgReport jsonUserMsgReport = GsonUtil.parseJson(response.toString(), JsonUserMsgReport.class);
                // The report is saved before onSuccess runs. If saving throws, the callback gets
                // onError and never onSuccess.
                UserSessionStore.saveMessageReport(this.context, jsonUserMsgReport.getData());
                this.callback.onSuccess(jsonUserMsgReport.getData());
                return;
            }
            // Token codes -1006 to -1009 refresh the token, then resend the report through
            // reportQqUser.
            if (i == -1006 || i == -1007 || i == -1008 || i == -1009) {
                ServerApi.refreshToken(this.context, i, new UserReportRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Throwable th) {
            this.callback.onError();
        }
    }
}
