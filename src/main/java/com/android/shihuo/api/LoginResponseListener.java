/*
 * On a login response with c of 0, parses JsonUserLoginAndRegister, saves the result through
 * UserSessionStore and then passes the same data to the callback; every other outcome calls
 * onError.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonUserLoginAndRegister;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.GsonUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener<JSONObject> {

	final Context context;
	final ApiCallback callback;
	
	LoginResponseListener(Context context, ApiCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.has("c") && response.getInt("c") == 0) {
				JsonUserLoginAndRegister js = GsonUtil.parseJson(response.toString(), JsonUserLoginAndRegister.class);
				// If the save throws an exception, the catch reports onError and onSuccess is
				// skipped.
				UserSessionStore.saveLoginResult(context, js.getData());
				callback.onSuccess(js.getData());
			}
			else {
				callback.onError();
			}
		}
		catch (Exception e) {
			callback.onError();
		}
	}
	
}
