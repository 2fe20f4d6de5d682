/*
 * Maps a failed token-refresh request to onRefreshFailed on the retry callback, so retry is not
 * called and the original request is not repeated.
 */
package com.android.shihuo.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RefreshErrorListener implements Response.ErrorListener {

    final RefreshRetryCallback callback;

    RefreshErrorListener(RefreshRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onRefreshFailed();
    }
}
