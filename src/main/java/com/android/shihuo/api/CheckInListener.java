/*
 * Handles the check-in response by its c code. A c of 0 parses JsonNewYearCheckIn and delivers its
 * data, while codes -1006 to -1009 start a token refresh that repeats the check-in through
 * CheckInRetry. Listed codes from -1308 to -1300 map to fixed user-facing messages. Unknown codes,
 * a missing c or any thrown error call onError without a message.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonNewYearCheckIn;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class CheckInListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	final Context context;
	/**
	 * The context is kept so the refresh and the retried check-in can use it.
	 */
	CheckInListener(ApiCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c")) {
				int c = response.getInt("c");
				if (c == 0) {
					JsonNewYearCheckIn js = GsonUtil.parseJson(response.toString(), JsonNewYearCheckIn.class);
					callback.onSuccess(js.getData());
				} else if (c == -1006 || c == -1007 || c == -1008
						|| c == -1009) {
					ServerApi.refreshToken(context, c, new CheckInRetry(this));
				}else if(c == -1304){
					callback.onError("签到失败");
				}else if(c == -1300){
					callback.onError("该用户已领取奖品");
				}else if(c == -1305){
					callback.onError("同一天重复签到");
				}else if(c == -1307){
					callback.onError("活动未开始或者已结束");
				}else if(c == -1308){
					callback.onError("最多只能连续签到15天");
				}else {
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
