/*
 * Ends a failed load-more and keeps more-loading on. myRebatePage is not advanced, so the next
 * attempt asks for the same page.
 */
package com.android.shihuo.fragment;

class RebateRecordMoreFailureTask implements Runnable {
	final RebateRecordMoreCallback callback;

	RebateRecordMoreFailureTask(RebateRecordMoreCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		// 刷新listview底部
		callback.fragment.pullDownListView.onLoadMoreComplete();
		callback.fragment.pullDownListView.setMore(true);
	}
}
