/*
 * Receives the result of a load-more request for the message user list. It posts
 * MsgUserListMoreSuccessTask or MsgUserListMoreFailureTask to the fragment's handler, so their
 * list and view updates run on that thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;

import java.util.List;

class MsgUserListMoreCallback implements ApiCallback<List<ListItemMsgUserList>> {
	final MsgUserListFragment fragment;

	MsgUserListMoreCallback(MsgUserListFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemMsgUserList> list) {
		fragment.handler.post(new MsgUserListMoreSuccessTask(this, list));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new MsgUserListMoreFailureTask(this));
	}
}
