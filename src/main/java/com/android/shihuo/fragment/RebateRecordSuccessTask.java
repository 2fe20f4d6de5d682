/*
 * Applies the first page of rebate records: it stores the list, of any size, as myRebateList and
 * sets myRebatePage to 1. It then leaves the loading state and sets paging by the page size. The
 * list view itself is made visible only by refreshEmptyState at the end.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class RebateRecordSuccessTask implements Runnable {
	final RebateRecordCallback callback;
	final List list;

	RebateRecordSuccessTask(RebateRecordCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		if (list.size() >= 0) {
			SessionData.getInstance().myRebatePage = 1;
			SessionData.getInstance().myRebateList = list;
			
			callback.fragment.adapter.notifyDataSetChanged();
		}

		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.GONE);
		callback.fragment.pullDownListView.onRefreshComplete();

		// With 10 or more items, more-loading stays on and the footer is hidden. With 0 items,
		// paging ends and refreshEmptyState then shows the empty view.
		if (list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
			callback.fragment.footerView.setVisibility(View.GONE);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
		
		//刷新空页面
		callback.fragment.refreshEmptyState();
	}
}
