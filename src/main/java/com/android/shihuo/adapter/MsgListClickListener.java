/*
 * Opens MsgSysAndBroDetailActivity for one captured message, passing its date under the "time" key
 * plus its title and content as extras, and starts it from the adapter's context.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.activity.MsgSysAndBroDetailActivity;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;

class MsgListClickListener implements View.OnClickListener {
	final MsgListAdapter adapter;
	final ListItemMsgBroList msg;
	
	MsgListClickListener(MsgListAdapter adapter, ListItemMsgBroList msg){
		this.adapter = adapter;
		this.msg = msg;
	}	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MsgSysAndBroDetailActivity.class);
		intent.putExtra("time", msg.getDate());
		intent.putExtra("title", msg.getTitle());
		intent.putExtra("content", msg.getContent());
		adapter.context.startActivity(intent);

	}

}
