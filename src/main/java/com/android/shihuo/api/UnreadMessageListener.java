/*
 * Handles the reply to marking a message read. On code 0 it lowers the locally stored unread count
 * by one. On token codes it refreshes and then, through UnreadMessageRetryCallback, sends the
 * mark-read request again with the same fid, type and mid. No caller callback exists, so other
 * codes and exceptions are dropped silently.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.session.UserSessionStore;
import com.android.volley.Response;

import org.json.JSONObject;

final class UnreadMessageListener implements Response.Listener<JSONObject> {
    final Context context;
    final int mid;
    final int fid;
    final int type;

    UnreadMessageListener(Context context, int fid, int type, int mid) {
        this.context = context;
        this.fid = fid;
        this.type = type;
        this.mid = mid;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int i;
            if (response == null || !response.has("c")) {
                i = -1;
            } else {
                i = response.getInt("c");
            }
            if (i == 0) {
                i = UserSessionStore.getUserInfo(this.context).getMessage_to_read();
                // A stored count of 0 is left unchanged, so the count never goes negative; for
                // example, 3 becomes 2, and 0 stays 0.
                if (i > 0) {
                    UserSessionStore.setMessageToRead(this.context, i - 1);
                }
            } else if (i == -1006 || i == -1007 || i == -1008 || i == -1009) {
                ServerApi.refreshToken(this.context, i, new UnreadMessageRetryCallback(this));
            }
        } catch (Exception e) {
        }
    }
}
