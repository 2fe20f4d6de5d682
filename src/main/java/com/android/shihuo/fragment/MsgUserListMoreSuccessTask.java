/*
 * Appends a load-more page to SessionData.msgUserList, advances rebatePage and adds the page's
 * unread items to unreadUserCount. It then decides from the page size whether more pages may
 * follow.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class MsgUserListMoreSuccessTask implements Runnable {
	final MsgUserListMoreCallback callback;
	final List list;

	MsgUserListMoreSuccessTask(MsgUserListMoreCallback cb, List l) {
		this.callback = cb;
		this.list = l;
	}

	@Override
	public void run() {
		if (list != null && list.size() > 0) {
			SessionData.getInstance().rebatePage++;
			// 把新加进来的数据加入列表里去
			SessionData.getInstance().msgUserList.addAll(list);
			// 刷新
			callback.fragment.adapter.notifyDataSetChanged();
			callback.fragment.countUnread(list);
		}

		// 刷新listview底部
		callback.fragment.pullDownListView.onLoadMoreComplete();

		// A page of 10 or more keeps more-loading on. A shorter, empty or null page ends paging;
		// for example, 4 items shows the footer.
		if (list != null && list.size() >= 10) {
			callback.fragment.pullDownListView.setMore(true);
		} else {
			callback.fragment.pullDownListView.setMore(false);

			callback.fragment.pullDownListView.onNoMoreData();
			callback.fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
}
