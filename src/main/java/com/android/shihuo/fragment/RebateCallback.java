/*
 * Receives a rebate-list next-page reply and posts a success or failure task onto the owning
 * fragment's handler, so the view updates run on that handler's thread rather than the caller's.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;

import java.util.List;

class RebateCallback implements ApiCallback<List<ListItemRebateProduct>> {

	final RebateListFragment owner;

	RebateCallback(RebateListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<ListItemRebateProduct> result) {
		owner.handler.post(new RebateSuccessTask(this, result));
	}

	@Override
	public void onError(String... errors) {
		owner.handler.post(new RebateFailTask(this));
	}

}
