/*
 * Opens the rebate detail screen for a tapped row of RebateListAdapter.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MyRebateDetailActivity;

class RebateListClickListener implements View.OnClickListener {
	
	final RebateListAdapter owner;
	private final int position;
	
	RebateListClickListener(RebateListAdapter adapter, int index) {
		this.owner = adapter;
		this.position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Reads from rebateDoneList at click time and stores the entry in the same myRebateItem
		// field MyRebateClickListener uses. The intent itself carries no data.
		SessionData.getInstance().myRebateItem = SessionData.getInstance().rebateDoneList.get(position);
		final Intent intent = new Intent();
		intent.setClass(v.getContext(), MyRebateDetailActivity.class);
		owner.context.startActivity(intent);
	}
	
}
