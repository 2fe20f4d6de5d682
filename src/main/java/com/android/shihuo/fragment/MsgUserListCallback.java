/*
 * Receives the result of a first-page request for the message user list. It posts
 * MsgUserListSuccessTask or MsgUserListFailureTask to the fragment's handler, so their view
 * changes run on that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;

import java.util.List;

class MsgUserListCallback implements ApiCallback<List<ListItemMsgUserList>> {
	final MsgUserListFragment fragment;

	MsgUserListCallback(MsgUserListFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemMsgUserList> list) {
		fragment.handler.post(new MsgUserListSuccessTask(this, list));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new MsgUserListFailureTask(this));
	}
}
