/*
 * Turns the server's JSON reply to a trial application into one callback on the owner. Code 0
 * parses the whole reply into shared session data and then reports success. Token-expiry codes
 * start a token refresh that may resubmit. The listed error codes map to messages, and a missing
 * code or any exception reports failure.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.json.JsonTryProductApplytry;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 提交订单请求回调
 **/
final class TrialApplyListener implements Response.Listener<JSONObject> {
    final ActionCallback owner;
    final Context context;
    final String reason;
    final int productId;

    TrialApplyListener(ActionCallback owner, Context context, int productId, String reason) {
        this.owner = owner;
        this.context = context;
        this.productId = productId;
        this.reason = reason;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // A null reply or one without "c" skips all branches and ends at onFailed.
            if (jsonObject != null && jsonObject.has("c")) {
                final int retCode = jsonObject.getInt("c");

                if (retCode == 0) {
                    final JsonTryProductApplytry tryApplyJson = GsonUtil.parseJson(jsonObject.toString(), JsonTryProductApplytry.class);
                    // The parsed data goes into the shared session singleton before onSuccess, so
                    // it is already there when the owner's success handler runs.
                    SessionData.getInstance().tryApplyData = tryApplyJson.getData();
                    owner.onSuccess();
                    return;
                }

                // 尝试刷新token
                if (retCode == -1006 || retCode == -1007 || retCode == -1008 || retCode == -1009) {
                    // The retry callback keeps this listener so it can resubmit with the same
                    // product and reason after the refresh. This path reports nothing to the
                    // owner itself.
                    ServerApi.refreshToken(context, retCode, new TrialRetryCallback(this));
                    return;
                }


                // Only these codes give the owner a user-facing message; any other nonzero code
                // falls through to onFailed.
                switch (retCode) {
                    case -1200:
                        owner.onError("用户不存在");
                        return;
                    case -1104:
                        owner.onError("参加试用失败，请重新尝试");
                        return;
                    case -1103:
                        owner.onError("已经参加了此商品的试用");
                        return;
                    case -1102:
                        owner.onError("超过申请人数，无法参加试用");
                        return;
                    case -1101:
                        owner.onError("商品不存在");
                        return;
                    case -1109:
                        owner.onError("超过今日申请次数");
                        return;
                }
            }
            // Reached for a missing "c" and for any nonzero code not handled above.
            owner.onFailed();

        } catch (Throwable e) {
            // Catching Throwable routes a wrong-typed "c" or a parse or session-update error to
            // onFailed instead of letting it escape.
            owner.onFailed();
        }
    }
}
