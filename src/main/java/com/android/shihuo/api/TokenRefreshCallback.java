package com.android.shihuo.api;

class TokenRefreshCallback implements RefreshRetryCallback{
	final NewYearIndexListener parent;
	TokenRefreshCallback(NewYearIndexListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		// Loads the New Year index again with the same callback after a token refresh.
		ServerApi.fetchNewYearIndex(parent.context, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		parent.callback.onError("刷新token出错");
	}
}
