/*
 * A Volley error listener that does nothing, so any request error passed to it is dropped.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpErrorListener implements Response.ErrorListener {
    NoOpErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
