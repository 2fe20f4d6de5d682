/*
 * On a failed first-page load, ends the refresh, turns load-more off, and swaps the loading view
 * and list for emptyView, which TryFragment wires to retry on click.
 */
package com.android.shihuo.fragment;

import android.view.View;

class TryFailTask implements Runnable {

	final TryCallback callback;

	TryFailTask(TryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.tryList.onRefreshComplete();
		callback.owner.tryList.setMore(false);
		callback.owner.loadingView.setVisibility(View.GONE);
		callback.owner.emptyView.setVisibility(View.VISIBLE);
		callback.owner.tryList.setVisibility(View.GONE);
	}

}
