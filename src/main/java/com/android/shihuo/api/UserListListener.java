/*
 * Handles the user message list reply by reading the status code from key "c". Code 0 parses
 * JsonMsgUserList and passes its data on. Token codes -1006 to -1009 refresh the token, and
 * UserListRetryCallback then reloads the same page. Other codes and exceptions report a bare
 * onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonMsgUserList;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class UserListListener implements Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
    final int pageIndex;
    final int pageSize;

    UserListListener(ApiCallback callback, Context context, int pageIndex, int pageSize) {
        this.callback = callback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int code;
            // A null reply, or one without "c", becomes code -1 and so takes the error branch.
            if (response == null || !response.has("c")) {
                code = -1;
            } else {
                code = response.getInt("c");
            }
            if (code == 0) {
                this.callback.onSuccess(GsonUtil.parseJson(response.toString(), JsonMsgUserList.class).getData());
            } else if (code == -1006 || code == -1007 || code == -1008 || code == -1009) {
                // pageIndex and pageSize kept here let the retry ask for the same page.
                ServerApi.refreshToken(this.context, code, new UserListRetryCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Exception e) {
            this.callback.onError();
        }
    }
}
