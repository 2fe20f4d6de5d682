/*
 * Handles the reply to the order cancel request for goid. Code 0 calls onSuccess with null, and
 * token codes -1006 to -1009 refresh the token, after which TokenRetryBaseCallback cancels again.
 * Other codes, a missing "c" or any throwable report onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.base.JsonBase;

import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class TokenRetryBaseListener implements Response.Listener<JSONObject> {
    final ApiCallback callback;
    final Context context;
    final int goid;

    TokenRetryBaseListener(ApiCallback callback, Context context, int goid) {
        this.callback = callback;
        this.context = context;
        this.goid = goid;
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
                // The parsed result is discarded, but a parse failure still reaches the catch and
                // reports onError instead of onSuccess.
                GsonUtil.parseJson(response.toString(), JsonBase.class);
                // The callback gets no data on success, only the signal that the cancel went
                // through.
                this.callback.onSuccess(null);
            } else if (code == -1006 || code == -1007 || code == -1008 || code == -1009) {
                ServerApi.refreshToken(this.context, code, new TokenRetryBaseCallback(this));
            } else {
                this.callback.onError();
            }
        } catch (Throwable th) {
            this.callback.onError();
        }
    }
}
