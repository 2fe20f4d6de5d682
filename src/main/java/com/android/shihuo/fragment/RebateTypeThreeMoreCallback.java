/*
 * Receives the result of a load-more request for RebateTypeThreeFragment. It posts
 * RebateTypeThreeMoreSuccessTask or RebateTypeThreeMoreFailureTask to the fragment's handler, so
 * the list append and view updates run on that thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

class RebateTypeThreeMoreCallback implements ApiCallback<List<ListItemRebateMyRebate>> {
	final RebateTypeThreeFragment fragment;

	RebateTypeThreeMoreCallback(RebateTypeThreeFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemRebateMyRebate> list) {
		fragment.handler.post(new RebateTypeThreeMoreSuccessTask(this, list));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new RebateTypeThreeMoreFailureTask(this));
	}
}
