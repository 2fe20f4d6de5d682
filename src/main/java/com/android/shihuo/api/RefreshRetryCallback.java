package com.android.shihuo.api;

/**
 * Every implementation shown keeps its listener as parent to resend the request with the same
 * arguments and callback.
 */
public interface RefreshRetryCallback {
	// Called once the token was refreshed, to repeat the original request.
	void retry();
	// Called when the token refresh request failed.
	void onRefreshFailed();
}
