/*
 * Claims the prize again with the original context and callback after a token refresh, or reports
 * the refresh failure.
 */
package com.android.shihuo.api;

class PrizeRetry implements RefreshRetryCallback{
	final PrizeListener parent;
	PrizeRetry(PrizeListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.awardAttendance(parent.context, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		parent.callback.onError("刷新token出错");
	}
}
