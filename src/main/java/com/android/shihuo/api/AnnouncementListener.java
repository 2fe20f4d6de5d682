/*
 * Handles the announcement response: only a body whose c field is 0 is parsed into
 * JsonAnnouncement and its data passed to onSuccess; a null body, a missing or nonzero c, or any
 * thrown error calls onError without a message.
 */
package com.android.shihuo.api;

import com.android.shihuo.entity.json.JsonAnnouncement;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class AnnouncementListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	
	AnnouncementListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonAnnouncement js = GsonUtil.parseJson(response.toString(), JsonAnnouncement.class);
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
