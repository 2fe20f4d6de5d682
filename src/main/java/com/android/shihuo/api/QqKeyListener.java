/*
 * Handles the QQ key response: only c of 0 leads to parsing JsonQQKey and passing its data to
 * onSuccess; a null body, a missing or nonzero c, or any thrown error calls onError.
 */
package com.android.shihuo.api;

import com.android.shihuo.entity.json.JsonQQKey;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class QqKeyListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	QqKeyListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonQQKey js = GsonUtil.parseJson(response.toString(), JsonQQKey.class);
				callback.onSuccess(js.getData());
			}
			else {
				callback.onError();
			}
		}
		catch (Throwable t) {
			callback.onError();
		}
	}
	
}
