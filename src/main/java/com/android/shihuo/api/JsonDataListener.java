package com.android.shihuo.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply handler for the calls that have no listener of their own. "c" 0 parses the reply as
 * jsonClass and passes its data on. Token codes -1006 to -1009 refresh the token and then run
 * retry, when the call has one. Any other code gives onError with the reply's "msg" when there is
 * one.
 */
final class JsonDataListener implements Response.Listener<JSONObject> {

	final ApiCallback callback;
	final Context context;
	final Class<? extends JsonBase> jsonClass;
	final RefreshRetryCallback retry;

	JsonDataListener(ApiCallback callback, Context context, Class<? extends JsonBase> jsonClass, RefreshRetryCallback retry) {
		this.callback = callback;
		this.context = context;
		this.jsonClass = jsonClass;
		this.retry = retry;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c")) {
				int c = response.getInt("c");
				if (c == 0) {
					JsonBase js = GsonUtil.parseJson(response.toString(), jsonClass);
					callback.onSuccess(js.getData());
				} else if (retry != null && (c == -1006 || c == -1007 || c == -1008
						|| c == -1009)) {
					ServerApi.refreshToken(context, c, retry);
				} else if (!TextUtils.isEmpty(response.optString("msg"))) {
					callback.onError(response.optString("msg"));
				} else {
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
