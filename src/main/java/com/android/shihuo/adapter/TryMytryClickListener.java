/*
 * On a tap, puts the tryApplyList item at the captured position into SessionData.myTryItem and
 * starts MytryDetailActivity; the intent carries no extras, so that field is the only data passed
 * along.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MytryDetailActivity;

class TryMytryClickListener implements View.OnClickListener {
	
	final TryMytryAdapter adapter;
	final int position;

	TryMytryClickListener(TryMytryAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		SessionData.getInstance().myTryItem = 
				SessionData.getInstance().tryApplyList.get(
						position);
		
		Intent intent = new Intent();
		intent.setClass(v.getContext(), MytryDetailActivity.class);
		adapter.context.startActivity(intent);
	}

}
