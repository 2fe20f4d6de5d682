/*
 * Handles a failed first-page load: ends the pull-down refresh, turns off more-loading, and hides
 * the list and loading view so only the retry view remains.
 */
package com.android.shihuo.fragment;

import android.view.View;

class RebateTypeTwoFailureTask implements Runnable {
	final RebateTypeTwoCallback callback;

	RebateTypeTwoFailureTask(RebateTypeTwoCallback cb) {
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
