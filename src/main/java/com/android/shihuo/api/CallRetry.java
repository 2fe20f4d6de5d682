package com.android.shihuo.api;

/**
 * Retry for the calls that have no retry class of their own: retry() repeats the call, and a
 * failed refresh reports "刷新token出错" to the call's callback.
 */
abstract class CallRetry implements RefreshRetryCallback {
	final ApiCallback callback;

	CallRetry(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRefreshFailed() {
		callback.onError("刷新token出错");
	}
}
