/*
 * Appends a load-more page to myRebateList and advances myRebatePage, but only for a non-empty
 * page. It then ends the footer's loading state.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class RebateRecordMoreSuccessTask implements Runnable {
	final RebateRecordMoreCallback callback;
	final List list;

	RebateRecordMoreSuccessTask(RebateRecordMoreCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		if (list.size() > 0) {
			SessionData.getInstance().myRebatePage++;
			// 把新加进来的数据加入列表里去
			SessionData.getInstance().myRebateList.addAll(list);
			// 刷新
			callback.fragment.adapter.notifyDataSetChanged();
		}
		// 刷新listview底部
		callback.fragment.pullDownListView.onLoadMoreComplete();

		// With 10 or more items, more-loading stays on; with fewer, for example 0 or 6, paging
		// ends and the footer is shown.
		if (list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
}
