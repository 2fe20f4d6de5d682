package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonMsgUserDetail;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Token codes -1006 to -1009 refresh the token, then request the same thread (fid, type) again.
 */
final class UserDetailListener implements Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
    final int fid;
    final int type;

    UserDetailListener(ApiCallback callback, Context context, int fid, int type) {
        this.callback = callback;
        this.context = context;
        this.fid = fid;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int code;
            // A null reply, or one without "c", gets code -1, which is not a token code, so it
            // ends in onError without a retry.
            if (response == null || !response.has("c")) {
                code = -1;
            } else {
                code = response.getInt("c");
            }
            if (code == 0) {
                // Only code 0 parses the body, and a Gson parse failure there is caught below as
                // onError.
                this.callback.onSuccess(GsonUtil.parseJson(response.toString(), JsonMsgUserDetail.class).getData());
            } else if (code == -1006 || code == -1007 || code == -1008 || code == -1009) {
                // A new UserDetailRetryCallback wraps this listener, so a failed refresh reports a
                // token error message to the same callback.
                ServerApi.refreshToken(this.context, code, new UserDetailRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Exception e) {
            // Exceptions, such as getInt on a non-integer "c", report onError with no message.
            this.callback.onError();
        }
    }
}
