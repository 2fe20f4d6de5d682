/*
 * Forwards a failed QQ key request to the callback as an error carrying the Volley error's text.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class QqKeyErrorListener implements Response.ErrorListener {
		
	final ApiCallback callback;
	
	QqKeyErrorListener(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onError(error.toString());
	}
	
}
