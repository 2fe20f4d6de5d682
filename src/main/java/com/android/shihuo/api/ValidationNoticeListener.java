/*
 * Handles the validation-notice response: only c of 0 leads to parsing JsonUserValidationNotice
 * and passing its data to onSuccess; a null body, a missing or nonzero c, or any thrown error
 * calls onError without a message.
 */
package com.android.shihuo.api;

import com.android.shihuo.entity.json.JsonUserValidationNotice;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class ValidationNoticeListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	
	ValidationNoticeListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonUserValidationNotice js = GsonUtil.parseJson(response.toString(), JsonUserValidationNotice.class);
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
