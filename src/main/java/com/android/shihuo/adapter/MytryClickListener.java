/*
 * Opens the try detail screen for a tapped row of MytryAdapter.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MytryDetailActivity;

class MytryClickListener implements View.OnClickListener {
	
	final MytryAdapter owner;
	private final int position;
	
	MytryClickListener(MytryAdapter adapter, int index) {
		this.owner = adapter;
		this.position = index;
	}
	
	@Override
	public void onClick(View v) {
		// Reads the entry from myTryList at click time and stores it in SessionData. The intent
		// has no extras, so that field is the only way the entry is passed.
		SessionData.getInstance().myTryItem = SessionData.getInstance().myTryList.get(position);
		final Intent intent = new Intent();
		intent.setClass(v.getContext(), MytryDetailActivity.class);
		owner.context.startActivity(intent);
	}    
}
