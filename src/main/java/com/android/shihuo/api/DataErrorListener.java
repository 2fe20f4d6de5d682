/*
 * Passes a Volley failure's text to the callback as an error; with a null callback it does
 * nothing.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DataErrorListener implements Response.ErrorListener {

	final ApiCallback callback;
	
	DataErrorListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) callback.onError(error.toString());
	}
	
}
