package com.android.shihuo.api;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.json.JsonTryProductDetail;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Trial product detail handler. Only "c" 0 succeeds. The detail is stored in SessionData before
 * the callback runs, because the detail screen renders from the session.
 */
final class TryProductDetailListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;

	TryProductDetailListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonTryProductDetail js = GsonUtil.parseJson(response.toString(), JsonTryProductDetail.class);
				SessionData.getInstance().tryProductDetail = js.getData();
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
