/*
 * Ends a failed load-more and keeps more-loading on. rebateDonePage is unchanged, so the next
 * attempt asks for the same page.
 */
package com.android.shihuo.fragment;

class RebateTypeThreeMoreFailureTask implements Runnable {
	final RebateTypeThreeMoreCallback callback;

	RebateTypeThreeMoreFailureTask(RebateTypeThreeMoreCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.fragment.pullDownListView.onLoadMoreComplete();
		callback.fragment.pullDownListView.setMore(true);
	}
}
