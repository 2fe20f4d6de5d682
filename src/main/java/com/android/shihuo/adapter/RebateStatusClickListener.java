/*
 * Opens the rebate detail screen for a tapped row of RebateStatusAdapter.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MyRebateDetailActivity;

class RebateStatusClickListener implements View.OnClickListener {
	
	final RebateStatusAdapter owner;
	private final int position;
	
	RebateStatusClickListener(RebateStatusAdapter adapter, int index) {
		this.owner = adapter;
		this.position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Reads from rebateRecordList at click time and stores the entry in the shared
		// myRebateItem field. The intent has no extras, so the entry is passed only through
		// SessionData.
		SessionData.getInstance().myRebateItem = SessionData.getInstance().rebateRecordList.get(position);
		final Intent intent = new Intent();
		intent.setClass(v.getContext(), MyRebateDetailActivity.class);
		owner.context.startActivity(intent);
	}
	
}
