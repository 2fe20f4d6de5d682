/*
 * Passes the outcome of a first-page broadcast request to MsgBroFragment's handler. Success posts
 * MsgBroFirstLoadRunnable with the list, any error posts MsgBroFirstErrorRunnable, and the error
 * strings are dropped.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;

import java.util.List;

class MsgBroLoadCallback implements ApiCallback<List<ListItemMsgBroList>>{
	final MsgBroFragment fragment;
	
	MsgBroLoadCallback(MsgBroFragment outer){
		this.fragment = outer;
	}
	
	@Override
	public void onSuccess(List<ListItemMsgBroList> entity) {
		fragment.handler.post(new MsgBroFirstLoadRunnable(this, entity));
	}

	@Override
	public void onError(String... error) {
		fragment.handler.post(new MsgBroFirstErrorRunnable(this));
	}

}
