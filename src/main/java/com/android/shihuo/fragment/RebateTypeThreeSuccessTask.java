/*
 * Applies a first page. A non-empty page replaces rebateDoneList and resets rebateDonePage to 1;
 * an empty page leaves the earlier list and counter as they were. Either way, the list then
 * replaces the loading view.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class RebateTypeThreeSuccessTask implements Runnable {
	final RebateTypeThreeCallback callback;
	final List list;

	RebateTypeThreeSuccessTask(RebateTypeThreeCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		if (list.size() > 0) {
			SessionData.getInstance().rebateDonePage = 1;
			SessionData.getInstance().rebateDoneList = list;
			callback.fragment.adapter.notifyDataSetChanged();
		}

		callback.fragment.pullDownListView.setVisibility(View.VISIBLE);
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.GONE);
		callback.fragment.pullDownListView.onRefreshComplete();

		// With 10 or more items, more-loading stays on and the footer is hidden; with fewer, for
		// example 0 or 9, paging ends and the footer shows.
		if (list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
			callback.fragment.footerView.setVisibility(View.GONE);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
}
