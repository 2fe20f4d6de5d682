/*
 * Handles a failed first-page load: ends the pull-down refresh, turns off more-loading, and hides
 * the loading view and the list so only the retry view shows.
 */
package com.android.shihuo.fragment;

import android.view.View;

class MsgUserListFailureTask implements Runnable {
	final MsgUserListCallback callback;

	MsgUserListFailureTask(MsgUserListCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.fragment.pullDownListView.onRefreshComplete();
		callback.fragment.pullDownListView.setMore(false);

		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.VISIBLE);
		callback.fragment.pullDownListView.setVisibility(View.GONE);
	}
}
