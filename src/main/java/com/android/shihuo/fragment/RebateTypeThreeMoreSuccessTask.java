/*
 * Appends a load-more page to rebateDoneList and advances rebateDonePage, but only when the page
 * has items. It then ends the footer's loading state.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class RebateTypeThreeMoreSuccessTask implements Runnable {
	final RebateTypeThreeMoreCallback callback;
	final List list;

	RebateTypeThreeMoreSuccessTask(RebateTypeThreeMoreCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		if (list.size() > 0) {
			SessionData.getInstance().rebateDonePage++;
			SessionData.getInstance().rebateDoneList.addAll(list);
			callback.fragment.adapter.notifyDataSetChanged();
		}

		callback.fragment.pullDownListView.onLoadMoreComplete();

		// With 10 or more items, more-loading stays on; with fewer, for example 2, paging ends and
		// the footer is shown.
		if (list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
}
