/*
 * Handles the Duiba URL response: c of 0 parses JsonDuibaUrl and hands its data to onSuccess; c
 * from -1006 to -1009 asks ServerApi to refresh the token and retry through DuibaUrlRetry; other
 * codes, a missing c or an exception call onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonDuibaUrl;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class DuibaUrlListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	final Context context;
	/**
	 * The context is stored for the token refresh and the retried fetch.
	 */
	DuibaUrlListener(ApiCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c")) {
				int c = response.getInt("c");
				if (c == 0) {
					JsonDuibaUrl js = GsonUtil.parseJson(response.toString(), JsonDuibaUrl.class);
					callback.onSuccess(js.getData());
				} else if (c == -1006 || c == -1007 || c == -1008 || c == -1009) {
					ServerApi.refreshToken(context, c, new DuibaUrlRetry(this));
				} else {
					callback.onError();
				}
			} else {
				callback.onError();
			}
		}
		catch (Throwable t) {
			callback.onError();
		}
	}
	
}
