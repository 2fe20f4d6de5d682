/*
 * Applies a rebate next-page reply: non-empty items are appended to the shared SessionData list
 * and the page counter advances. Load-more then ends, and a reply with fewer than 8 items marks
 * the list finished, shows the end hint and logs an event.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;
import com.android.shihuo.util.StatisticsHelper;

import java.util.List;

class RebateSuccessTask implements Runnable {

	final RebateCallback callback;

	final List<ListItemRebateProduct> items;

	RebateSuccessTask(RebateCallback callback,
			List<ListItemRebateProduct> items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void run() {
		if (items != null && items.size() > 0) {
			SessionData.getInstance().rebateListPage++;
			SessionData.getInstance().rebateProductList.addAll(items);
			callback.owner.adapter.notifyDataSetChanged();
		}
		callback.owner.pullDownListView.onLoadMoreComplete();
		// Example: 5 items are appended and the page advances, but 5 < 8 ends the list; exactly 8
		// keeps load-more on.
		if (items == null || items.size() < 8) {
			callback.owner.pullDownListView.setMore(false);
			callback.owner.pullDownListView.onNoMoreData();
			callback.owner.endHintView.setVisibility(View.VISIBLE);
			if (callback.owner.getActivity() != null) {
				StatisticsHelper.trackEvent(callback.owner.getActivity(),
						"list_rebate_finish", null);
			}
		} else {
			callback.owner.pullDownListView.setMore(true);
		}
	}

}
