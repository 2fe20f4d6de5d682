/*
 * Runs on the broadcast fragment's handler after a failed first-page load. It ends the refresh
 * state, turns load-more off, and swaps the loading spinner and list for the error view, which
 * MsgBroFragment makes clickable to retry.
 */
package com.android.shihuo.fragment;

import android.view.View;

class MsgBroFirstErrorRunnable implements Runnable{
	final MsgBroLoadCallback callback;
	
	MsgBroFirstErrorRunnable(MsgBroLoadCallback c){
		this.callback = c;
	}
	
	@Override
	public void run() {
		callback.fragment.listView.onRefreshComplete();
		callback.fragment.listView.setMore(false);
		callback.fragment.loadingView.setVisibility(View.GONE);
		callback.fragment.errorView.setVisibility(View.VISIBLE);
		callback.fragment.listView.setVisibility(View.GONE);
	}
}
