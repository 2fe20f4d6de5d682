/*
 * Repeats the check-in with the listener's context and callback after a token refresh, or reports
 * the refresh failure as an error.
 */
package com.android.shihuo.api;

class CheckInRetry implements RefreshRetryCallback{
	final CheckInListener parent;
	CheckInRetry(CheckInListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.checkInNewYear(parent.context, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		parent.callback.onError("刷新token出错");
	}
}
