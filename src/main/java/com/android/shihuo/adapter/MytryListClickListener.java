/*
 * Opens the try detail screen for a tapped row of MytryListAdapter.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MytryDetailActivity;

class MytryListClickListener implements View.OnClickListener {
	
	final MytryListAdapter owner;
	private final int position;
	
	MytryListClickListener(MytryListAdapter adapter, int index) {
		this.owner = adapter;
		this.position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Takes the entry from tryDoneList at click time and stores it in myTryItem. That is the
		// same field the try list's listener fills, so the intent needs no extras.
		SessionData.getInstance().myTryItem = SessionData.getInstance().tryDoneList.get(position);
		final Intent intent = new Intent();
		intent.setClass(v.getContext(), MytryDetailActivity.class);
		owner.context.startActivity(intent);
	}
	
}
