/*
 * Handles a failed first-page load: ends the pull-down refresh, turns off more-loading, and hides
 * the list and loading view so only the retry view shows.
 */
package com.android.shihuo.fragment;

import android.view.View;

class RebateTypeThreeFailureTask implements Runnable {
	final RebateTypeThreeCallback callback;

	RebateTypeThreeFailureTask(RebateTypeThreeCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.fragment.pullDownListView.onRefreshComplete();
		callback.fragment.pullDownListView.setMore(false);

		callback.fragment.pullDownListView.setVisibility(View.GONE);
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.VISIBLE);
	}
}
