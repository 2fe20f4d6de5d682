/*
 * Applies a successful first page of system messages. It replaces SessionData.msgSysList, resets
 * msgPage to 1 and recounts unread items. It then sets the list, empty and load-more views from
 * the page size of 10.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgSysFirstLoadRunnable implements Runnable{
	final MsgSysLoadCallback callback;
	final List list;
	
	MsgSysFirstLoadRunnable(MsgSysLoadCallback callback, List list){
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void run() {
		// An empty reply clears the stored list but leaves unreadSysCount as it was; a null reply
		// changes no session data.
		if (list != null && list.size() == 0){
			callback.fragment.emptyText.setVisibility(View.VISIBLE);
			SessionData.getInstance().msgSysList.clear();
		}else if (list != null && list.size() > 0){
			SessionData.getInstance().msgPage = 1;
			SessionData.getInstance().msgSysList = list;
			callback.fragment.emptyText.setVisibility(View.GONE);
			//初始化未读消息
			SessionData.getInstance().unreadSysCount = 0;
			callback.fragment.countUnread(list);
		}
		
		callback.fragment.adapter.notifyDataSetChanged();
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.errorView.setVisibility(View.GONE);
		callback.fragment.listView.setVisibility(View.VISIBLE);
		callback.fragment.listView.onRefreshComplete();
		
		// Same short-page rule as the broadcast list: below 10 items, or null, turn load-more off
		// and show emptyView.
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
