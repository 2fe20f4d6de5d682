/*
 * Handles the message-report response and replays the request when the token needs refreshing. It
 * holds every argument of the original report call so MsgReportRetry can pass them back to
 * ServerApi.reportWeiboUser unchanged. A c of 0 parses JsonUserMsgReport, stores it through
 * UserSessionStore and then calls onSuccess; c from -1006 to -1009 starts a token refresh; other
 * codes, a missing c or a thrown error call onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserMsgReport;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class MsgReportListener implements Response.Listener<JSONObject> {

    final Context context;
    final ApiCallback callback;
    /**
     * These request arguments are kept only for the resend after a token refresh.
     */
    final String phone, title, content, link, extra, sign;
    final int msgType, page, pageSize;

    MsgReportListener(Context context, ApiCallback callback, String phone,
                      int msgType, int page, int pageSize, String title, String content,
                      String link, String extra, String sign) {
        this.context = context;
        this.callback = callback;
        this.phone = phone;
        this.msgType = msgType;
        this.page = page;
        this.pageSize = pageSize;
        this.title = title;
        this.content = content;
        this.link = link;
        this.extra = extra;
        this.sign = sign;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null && response.has("c")) {
                int c = response.getInt("c");
                if (c == 0) {
                    JsonUserMsgReport js = GsonUtil.parseJson(response.toString(), JsonUserMsgReport.class);
                    UserSessionStore.saveMessageReport(context, js.getData());
                    callback.onSuccess(js.getData());
                } else if (c == -1006 || c == -1007 || c == -1008
                        || c == -1009) {
                    // The code is passed along with a retry object whose retry resends the same
                    // report once the token is refreshed.
                    ServerApi.refreshToken(context, c, new MsgReportRetry(this));
                } else {
                    callback.onError();
                }
            } else {
                callback.onError();
            }
        } catch (Throwable t) {
            callback.onError();
        }
    }
}
