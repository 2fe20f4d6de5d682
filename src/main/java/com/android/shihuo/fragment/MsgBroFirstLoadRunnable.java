/*
 * Applies a successful first page of broadcasts on the fragment's handler. It replaces
 * SessionData.msgBroList and resets the page counter to 1, refreshes the adapter and shows the
 * list. It then uses the page size of 10 to decide whether load-more stays on.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgBroFirstLoadRunnable implements Runnable{
	final MsgBroLoadCallback callback;
	final List list;
	
	MsgBroFirstLoadRunnable(MsgBroLoadCallback callback, List list){
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void run() {
		// An empty reply clears the shared list and shows emptyText; a null reply leaves the
		// shared list and page counter untouched.
		if (list != null && list.size() == 0){
			callback.fragment.emptyText.setVisibility(View.VISIBLE);
			SessionData.getInstance().msgBroList.clear();
		}else if (list != null && list.size() > 0){
			SessionData.getInstance().specialSalePage = 1;
			SessionData.getInstance().msgBroList = list;
			callback.fragment.emptyText.setVisibility(View.GONE);
		}
		
		callback.fragment.adapter.notifyDataSetChanged();
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.errorView.setVisibility(View.GONE);
		callback.fragment.listView.setVisibility(View.VISIBLE);
		callback.fragment.listView.onRefreshComplete();
		
		// A short page means nothing more to fetch: 7 items (< 10) turn load-more off, while
		// exactly 10 keep it on. Null counts as short.
		if (list == null || list.size() < 10){
			callback.fragment.listView.setMore(false);
			callback.fragment.listView.onNoMoreData();
			callback.fragment.emptyView.setVisibility(View.VISIBLE);
		}else{
			callback.fragment.listView.setMore(true);
			callback.fragment.emptyView.setVisibility(View.GONE);
		}
	}
}
