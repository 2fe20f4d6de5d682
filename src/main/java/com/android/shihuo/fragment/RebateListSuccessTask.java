package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;
import com.android.shihuo.util.StatisticsHelper;

import java.util.List;

class RebateListSuccessTask implements Runnable {

	final RebateListCallback callback;

	final List<ListItemRebateProduct> items;

	RebateListSuccessTask(RebateListCallback callback, List<ListItemRebateProduct> items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void run() {
		// A refresh replaces the whole list and resets rebateListPage to 1. A null or empty reply
		// keeps the old list.
		if (items != null && items.size() > 0) {
			SessionData.getInstance().rebateListPage = 1;
			SessionData.getInstance().rebateProductList = items;
			callback.fragment.adapter.notifyDataSetChanged();
		}
		if (callback.fragment.getActivity() != null) {
			StatisticsHelper.trackEvent(callback.fragment.getActivity(),
					"list_rebate", null);
		}
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.errorView.setVisibility(View.GONE);
		callback.fragment.pullDownListView.setVisibility(View.VISIBLE);
		callback.fragment.pullDownListView.onRefreshComplete();
		// 8 or more items keeps load-more on. Fewer, or null, shows no-more and the end hint.
		if (items != null && items.size() >= 8) {
			callback.fragment.pullDownListView.setMore(true);
			callback.fragment.endHintView.setVisibility(View.GONE);
		} else {
			callback.fragment.pullDownListView.setMore(false);
			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.endHintView.setVisibility(View.VISIBLE);
		}
	}

}
