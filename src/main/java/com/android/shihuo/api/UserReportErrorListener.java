package com.android.shihuo.api;

/**
 * Reports a network failure with the error's toString as the only message.
 */
final class UserReportErrorListener implements com.android.volley.Response.ErrorListener {
    final ApiCallback callback;

    UserReportErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.callback.onError(new String[]{error.toString()});
    }
}
