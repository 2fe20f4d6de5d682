/*
 * Ends a failed load-more and keeps more-loading on. rebatePage is not advanced, so the next
 * attempt asks for the same page.
 */
package com.android.shihuo.fragment;

class MsgUserListMoreFailureTask implements Runnable {
	final MsgUserListMoreCallback callback;

	MsgUserListMoreFailureTask(MsgUserListMoreCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		// 刷新listview底部
		callback.fragment.pullDownListView.onLoadMoreComplete();
		callback.fragment.pullDownListView.setMore(true);
	}
}
