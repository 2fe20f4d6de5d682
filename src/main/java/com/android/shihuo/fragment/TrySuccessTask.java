/*
 * Applies the first-page try-product reply: a non-empty list replaces the shared list and resets
 * homePage to 1, and the list is then shown whether or not any items came back.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.util.StatisticsHelper;

class TrySuccessTask implements Runnable {

	final TryCallback callback;

	final DataTryProductQuery query;

	TrySuccessTask(TryCallback callback, DataTryProductQuery query) {
		this.callback = callback;
		this.query = query;
	}

	@Override
	public void run() {
		// An empty reply keeps whatever list and page counter were already there.
		if (query != null && query.getList().size() > 0) {
			SessionData.getInstance().homePage = 1;
			SessionData.getInstance().productQueryList = query.getList();
			callback.owner.listAdapter.notifyDataSetChanged();
		}
		if (callback.owner.getActivity() != null) {
			StatisticsHelper.trackEvent(callback.owner.getActivity(),
					"list_try", null);
		}
		callback.owner.loadingView.setVisibility(View.GONE);
		callback.owner.emptyView.setVisibility(View.GONE);
		callback.owner.tryList.setVisibility(View.VISIBLE);
		callback.owner.tryList.onRefreshComplete();
		// 8 or more items keep load-more on with the footer hidden; fewer items, e.g. 3, or a null
		// query show the end state instead.
		if (query != null && query.getList().size() >= 8) {
			callback.owner.tryList.setMore(true);
			callback.owner.footerView.setVisibility(View.GONE);
		} else {
			callback.owner.tryList.setMore(false);
			callback.owner.tryList.onNoMoreData();
			callback.owner.footerView.setVisibility(View.VISIBLE);
		}
	}

}
