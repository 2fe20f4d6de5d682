package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonMsgUserDetail;

import com.android.shihuo.util.GsonUtil;

import org.json.JSONObject;

/**
 * Token codes -1006 to -1009 refresh the token, then request the same thread (fid, type) again.
 */
final class UserDetailListener implements com.android.volley.Response.Listener<JSONObject> {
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
            int i;
            // A null response or a missing "c" maps to -1 and reports onError.
            if (response == null || !response.has("c")) {
                i = -1;
            } else {
                i = response.getInt("c");
            }
            if (i == 0) {
                this.callback.onSuccess(GsonUtil.parseJson(response.toString(), JsonMsgUserDetail.class).getData());
            } else if (i == -1006 || i == -1007 || i == -1008 || i == -1009) {
                ServerApi.refreshToken(this.context, i, new UserDetailRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Exception e) {
            // A throw from onSuccess also lands here, so the callback can get onError after
            // onSuccess.
            this.callback.onError();
        }
    }
}
