/*
 * Handles a failed first-page load of rebate records. It ends the pull-down refresh, turns off
 * more-loading, and hides the list, empty and loading views so only the retry view is left.
 */
package com.android.shihuo.fragment;

import android.view.View;

class RebateRecordFailureTask implements Runnable {
	final RebateRecordCallback callback;

	RebateRecordFailureTask(RebateRecordCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.fragment.pullDownListView.onRefreshComplete();
		callback.fragment.pullDownListView.setMore(false);

		callback.fragment.pullDownListView.setVisibility(View.GONE);
		callback.fragment.emptyView.setVisibility(View.GONE);
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.VISIBLE);
	}
}
