/*
 * Reruns the user-info query with the listener's context and callback after a token refresh, or
 * reports the refresh failure.
 */
package com.android.shihuo.api;

class UserInfoQueryRetry implements RefreshRetryCallback{
	final UserInfoQueryListener parent;
	UserInfoQueryRetry(UserInfoQueryListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.queryUserInfo(parent.context, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		parent.callback.onError("刷新token出错");
	}
}
