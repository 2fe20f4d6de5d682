/*
 * Fetches the Duiba URL again with the listener's context and callback once the token refresh
 * succeeds.
 */
package com.android.shihuo.api;

class DuibaUrlRetry implements RefreshRetryCallback {
	final DuibaUrlListener parent;
	DuibaUrlRetry(DuibaUrlListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.fetchDuibaUrl(parent.context, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
	}
}
