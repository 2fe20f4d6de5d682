/*
 * Receives the result of a load-more request for rebate records. It posts
 * RebateRecordMoreSuccessTask or RebateRecordMoreFailureTask to the fragment's handler, so their
 * updates run on that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

class RebateRecordMoreCallback implements ApiCallback<List<ListItemRebateMyRebate>> {
	final RebateRecordFragment fragment;

	RebateRecordMoreCallback(RebateRecordFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemRebateMyRebate> data) {
		fragment.handler.post(new RebateRecordMoreSuccessTask(this, data));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new RebateRecordMoreFailureTask(this));
	}
}
