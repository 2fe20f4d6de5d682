/*
 * Sends a Volley failure's text to an ActionCallback's onError, the same method the prize listener
 * uses for its explained refusals.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PrizeStringErrorListener implements Response.ErrorListener {
		
	final ActionCallback callback;
	
	PrizeStringErrorListener(final ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onError(error.toString());
	}
	
}
