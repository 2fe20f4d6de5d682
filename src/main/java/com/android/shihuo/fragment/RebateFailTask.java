/*
 * Handles a failed next-page request by ending load-more and turning it back on without advancing
 * rebateListPage, so the request can be retried.
 */
package com.android.shihuo.fragment;

class RebateFailTask implements Runnable {

	final RebateCallback callback;

	RebateFailTask(RebateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.pullDownListView.onLoadMoreComplete();
		callback.owner.pullDownListView.setMore(true);
	}

}
