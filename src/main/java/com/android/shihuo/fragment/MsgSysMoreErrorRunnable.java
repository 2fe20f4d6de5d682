/*
 * After a failed next-page request, stops the load-more indicator and leaves load-more on so the
 * same page can be asked for again.
 */
package com.android.shihuo.fragment;

class MsgSysMoreErrorRunnable implements Runnable{
	final MsgSysMoreCallback callback;
	
	MsgSysMoreErrorRunnable(MsgSysMoreCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.fragment.listView.onLoadMoreComplete();
		callback.fragment.listView.setMore(true);
	}
}
