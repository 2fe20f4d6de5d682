package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonMsgBroList;

import com.android.shihuo.util.GsonUtil;

import org.json.JSONObject;

import lib.app.common.util.log.DebugLog;

/**
 * Token codes -1006 to -1009 refresh the token, then reload the same broadcast page.
 */
final class BroListListener implements com.android.volley.Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
    final int pageIndex;
    final int pageSize;

    BroListListener(ApiCallback callback, Context context, int pageIndex, int pageSize) {
        this.callback = callback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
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
                this.callback.onSuccess(GsonUtil.parseJson(response.toString(), JsonMsgBroList.class).getData());
            } else if (i == -1006 || i == -1007 || i == -1008 || i == -1009) {
                ServerApi.refreshToken(this.context, i, new BroListRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Exception e) {
            // Logs the message before reporting. A throw inside onSuccess also lands here, so
            // onError may follow onSuccess.
            DebugLog.a("msgBroList", e.getMessage());
            this.callback.onError();
        }
    }
}
