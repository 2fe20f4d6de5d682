package com.android.shihuo.api;

/**
 * Drops every network error, so this request's failure is never reported.
 */
final class NoOpErrorListener2 implements com.android.volley.Response.ErrorListener {
    NoOpErrorListener2() {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
