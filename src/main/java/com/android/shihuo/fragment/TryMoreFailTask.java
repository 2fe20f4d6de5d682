/*
 * Ends a failed load-more and turns it back on; homePage is not advanced, so the next attempt
 * requests the same page.
 */
package com.android.shihuo.fragment;

class TryMoreFailTask implements Runnable {
	final TryMoreCallback callback;

	TryMoreFailTask(TryMoreCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.tryList.onLoadMoreComplete();
		callback.owner.tryList.setMore(true);
	}
}
