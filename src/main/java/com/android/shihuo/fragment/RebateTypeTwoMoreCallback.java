/*
 * Receives the result of a load-more request for RebateTypeTwoFragment. It posts
 * LoadMoreSuccessTask on success or LoadMoreFailureTask on error to the fragment's handler, so
 * that work runs on the handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

class RebateTypeTwoMoreCallback implements ApiCallback<List<ListItemRebateMyRebate>> {
	final RebateTypeTwoFragment fragment;

	RebateTypeTwoMoreCallback(RebateTypeTwoFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(List<ListItemRebateMyRebate> list) {
		fragment.handler.post(new LoadMoreSuccessTask(this, list));
	}

	@Override
	public void onError(String... errorData) {
		fragment.handler.post(new LoadMoreFailureTask(this));
	}
}
