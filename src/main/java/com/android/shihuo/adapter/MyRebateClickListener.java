/*
 * Opens the rebate detail screen for a tapped row of MyRebateAdapter.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MyRebateDetailActivity;

class MyRebateClickListener implements View.OnClickListener {
	
	final MyRebateAdapter owner;
	private final int position;
	
	MyRebateClickListener(MyRebateAdapter adapter, int index) {
		this.owner = adapter;
		this.position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Reads the entry from myRebateList at click time and stores it as the shared selection.
		// The intent has no extras, so the entry is passed only through SessionData.
		SessionData.getInstance().myRebateItem = SessionData.getInstance().myRebateList.get(position);
		final Intent intent = new Intent();
		intent.setClass(v.getContext(), MyRebateDetailActivity.class);
		owner.context.startActivity(intent);
	}
	
}
