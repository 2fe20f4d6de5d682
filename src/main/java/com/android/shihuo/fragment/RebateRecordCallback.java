/*
 * Receives the result of a first-page rebate record request. It posts RebateRecordSuccessTask or
 * RebateRecordFailureTask to the fragment's handler, so their view and SessionData updates run on
 * that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

class RebateRecordCallback implements ApiCallback<List<ListItemRebateMyRebate>> {
	final RebateRecordFragment fragment;

	RebateRecordCallback(RebateRecordFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemRebateMyRebate> data) {
		fragment.handler.post(new RebateRecordSuccessTask(this, data));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new RebateRecordFailureTask(this));
	}
}
