/*
 * Applies a first-page result on the fragment's handler. A non-empty page replaces the cached
 * list, sets rebatePage to 1 and recounts unreadUserCount from zero. The task then leaves the
 * loading state for the list and sets paging by the page size.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgUserListSuccessTask implements Runnable {
	final MsgUserListCallback callback;
	final List list;

	MsgUserListSuccessTask(MsgUserListCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		// An empty page clears the cached list and shows the empty text. A null list changes
		// neither, but the list view is still shown below.
		if (list != null && list.size() == 0) {
			callback.fragment.emptyTextView.setVisibility(View.VISIBLE);
			SessionData.getInstance().msgUserList.clear();
		} else if (list != null && list.size() > 0) {
			SessionData.getInstance().rebatePage = 1;
			SessionData.getInstance().msgUserList = list;
			callback.fragment.emptyTextView.setVisibility(View.GONE);
			SessionData.getInstance().unreadUserCount = 0;
			callback.fragment.countUnread(list);
		}

		callback.fragment.adapter.notifyDataSetChanged();

		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.retryView.setVisibility(View.GONE);
		callback.fragment.pullDownListView.setVisibility(View.VISIBLE);
		callback.fragment.pullDownListView.onRefreshComplete();

		// With 10 or more items, more-loading stays on and the footer is hidden; with fewer, for
		// example 3, paging ends and the footer shows.
		if (list != null && list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
			callback.fragment.footerView.setVisibility(View.GONE);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
}
