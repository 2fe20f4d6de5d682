/*
 * Handles the user-info query response: c of 0 parses JsonUserQueryUserInfo, stores it with
 * UserSessionStore and then passes it to onSuccess; c from -1006 to -1009 starts a token refresh
 * whose retry reruns the query through UserInfoQueryRetry; other codes, a missing c or any thrown
 * error call onError without a message.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserQueryUserInfo;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class UserInfoQueryListener implements Response.Listener<JSONObject> {
	
    final Context context;
    final ApiCallback callback;

    UserInfoQueryListener(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null && response.has("c")) {
                int c = response.getInt("c");
                if (c == 0) {
                    JsonUserQueryUserInfo js = GsonUtil.parseJson(response.toString(), JsonUserQueryUserInfo.class);
                    // Storing comes first, so a throw from the store skips onSuccess and lands in
                    // the catch's onError.
                    UserSessionStore.saveQueryUserInfo(context, js.getData());
                    callback.onSuccess(js.getData());
                } else if (c == -1006 || c == -1007 || c == -1008
                        || c == -1009) {
                    ServerApi.refreshToken(context, c, new UserInfoQueryRetry(this));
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
