/*
 * Passes a Volley transport failure to the caller's ApiCallback, using the error's string form as
 * the message.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserErrorListener implements Response.ErrorListener {
    final ApiCallback callback;

    UserErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onError(error.toString());
    }
}
