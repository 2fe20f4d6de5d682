/*
 * Turns the index-data response into a callback result: c of 0 yields the parsed JsonIndexData
 * payload through onSuccess, and any other code or a missing c gives onError.
 */
package com.android.shihuo.api;

import com.android.shihuo.entity.json.JsonIndexData;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

import lib.app.common.util.log.DebugLog;

final class IndexDataListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	
	IndexDataListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonIndexData js = GsonUtil.parseJson(response.toString(), JsonIndexData.class);
				callback.onSuccess(js.getData());
			}
			else {
				callback.onError();
			}
		}
		catch (Exception e) {
			// Parse failures are logged under the getIndexData tag before the callback is told.
			DebugLog.logError("getIndexData", e.getMessage());
			callback.onError();
		}
	}
	
}
