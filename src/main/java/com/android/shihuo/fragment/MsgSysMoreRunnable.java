/*
 * Appends a received page of system messages to SessionData.msgSysList, advances msgPage and adds
 * the page's unread items to unreadSysCount. It then closes the load-more state.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgSysMoreRunnable implements Runnable{
	final MsgSysMoreCallback callback;
	final List list;
	
	MsgSysMoreRunnable(MsgSysMoreCallback callback, List list){
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void run() {
		if (list != null && list.size() > 0){
			SessionData.getInstance().msgPage ++;
			SessionData.getInstance().msgSysList.addAll(list);
			callback.fragment.adapter.notifyDataSetChanged();
			// Only the new page is counted, so the tally builds on the first page's count: 3
			// unread items, then 2, give 5.
			callback.fragment.countUnread(list);
		}
		
		callback.fragment.listView.onLoadMoreComplete();
		// A page under 10 items, or null, ends paging and shows emptyView.
		if (list == null || list.size() < 10){
			callback.fragment.listView.setMore(false);
			callback.fragment.listView.onNoMoreData();
			callback.fragment.emptyView.setVisibility(View.VISIBLE);
		}else{
			callback.fragment.listView.setMore(true);
		}
	}
}
