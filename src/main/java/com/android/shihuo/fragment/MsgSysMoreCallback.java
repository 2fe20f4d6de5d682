/*
 * Passes the outcome of a next-page system-message request to the fragment's handler. A received
 * page goes to MsgSysMoreRunnable and any error to MsgSysMoreErrorRunnable; the error strings are
 * dropped.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;

import java.util.List;

class MsgSysMoreCallback implements ApiCallback<List<ListItemMsgSysList>>{
	final MsgSysFragment fragment;
	
	MsgSysMoreCallback(MsgSysFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(List<ListItemMsgSysList> entity) {
		fragment.handler.post(new MsgSysMoreRunnable(this, entity));
	}

	@Override
	public void onError(String... error) {
		fragment.handler.post(new MsgSysMoreErrorRunnable(this));
	}

}
