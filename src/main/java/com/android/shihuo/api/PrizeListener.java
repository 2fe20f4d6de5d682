/*
 * Handles the prize-claim response for an ActionCallback, which takes no payload. A c of 0 calls
 * onSuccess, codes -1006 to -1009 refresh the token and retry through PrizeRetry, and the listed
 * prize codes become fixed messages through onError. Unknown codes, a missing c or a thrown error
 * call onFailed instead.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

final class PrizeListener implements Response.Listener<JSONObject> {

	final ActionCallback callback;
	final Context context;
	PrizeListener(ActionCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c")) {
				int c = response.getInt("c");
				if (c == 0) {
					callback.onSuccess();
				} else if (c == -1006 || c == -1007 || c == -1008
						|| c == -1009) {
					ServerApi.refreshToken(context, c, new PrizeRetry(this));
				}else if(c == -1301){
					callback.onError("用户没有奖品可以领取");
				}else if(c == -1302){
					callback.onError("该奖品已经被领完");
				}else if(c == -1307){
					callback.onError("活动未开始或者已结束");
				}else if(c == -1300){
					callback.onError("用户已领取奖品");
				}else if(c == -1306){
					callback.onError("领取奖品失败");
				}else {
					callback.onFailed();
				}
			} else {
				callback.onFailed();
			}
		} catch (Throwable t) {
			callback.onFailed();
		}
	}
}
