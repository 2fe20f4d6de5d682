/*
 * Handles the New Year index response: c of 0 parses JsonNewYearIndexData and passes its data to
 * onSuccess, c from -1006 to -1009 asks ServerApi.refreshToken to refresh and retry through
 * TokenRefreshCallback, and any other code, a missing c or a thrown error calls onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonNewYearIndexData;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class NewYearIndexListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	final Context context;
	/**
	 * The context is kept for the token refresh call.
	 */
	NewYearIndexListener(final ApiCallback callback, final Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(final JSONObject response) {
		try {
			if (response != null && response.has("c")){
				int c = response.getInt("c");
				if (c == 0) {
					JsonNewYearIndexData js = GsonUtil.parseJson(response.toString(), JsonNewYearIndexData.class);
					callback.onSuccess(js.getData());
				} else if (c == -1006 || c == -1007 || c == -1008 || c == -1009) {
					ServerApi.refreshToken(context, c, new TokenRefreshCallback(this));
				} else {
					callback.onError();
				}
			}else {
				callback.onError();
			}
		}
		catch (Throwable t) {
			callback.onError();
		}
	}
	
}
