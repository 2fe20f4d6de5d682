/*
 * Receives the result of a first-page request for RebateTypeTwoFragment. It posts
 * RebateTypeTwoSuccessTask or RebateTypeTwoFailureTask to that fragment's handler, so their
 * updates run on that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

class RebateTypeTwoCallback implements ApiCallback<List<ListItemRebateMyRebate>> {
	final RebateTypeTwoFragment fragment;

	RebateTypeTwoCallback(RebateTypeTwoFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemRebateMyRebate> list) {
		fragment.handler.post(new RebateTypeTwoSuccessTask(this, list));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new RebateTypeTwoFailureTask(this));
	}
}
