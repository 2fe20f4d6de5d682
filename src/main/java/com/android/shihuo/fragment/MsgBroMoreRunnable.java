/*
 * Appends a received next page of broadcasts to SessionData.msgBroList on the fragment's handler,
 * advancing the page counter. It then closes the load-more state.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgBroMoreRunnable implements Runnable{
	final MsgBroMoreCallback callback;
	final List list;
	
	MsgBroMoreRunnable(MsgBroMoreCallback callback, List list){
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void run() {
		// Only a non-empty page moves specialSalePage, so after an empty reply the next request
		// asks for the same page.
		if (list != null && list.size() > 0){
			SessionData.getInstance().specialSalePage++;
			SessionData.getInstance().msgBroList.addAll(list);
			callback.fragment.adapter.notifyDataSetChanged();
		}
		
		callback.fragment.listView.onLoadMoreComplete();
		// Fewer than 10 items, or null, end paging: a page of 4 turns load-more off and shows
		// emptyView.
		if (list == null || list.size() < 10){
			callback.fragment.listView.setMore(false);
			callback.fragment.listView.onNoMoreData();
			callback.fragment.emptyView.setVisibility(View.VISIBLE);
		}else{
			callback.fragment.listView.setMore(true);
		}
	}
}
