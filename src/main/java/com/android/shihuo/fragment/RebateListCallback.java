package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;

import java.util.List;

/**
 * First-page callback of RebateListFragment. Both outcomes are posted to fragment.handler.
 */
class RebateListCallback implements ApiCallback<List<ListItemRebateProduct>> {

	final RebateListFragment fragment;

	RebateListCallback(RebateListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<ListItemRebateProduct> result) {
		fragment.handler.post(new RebateListSuccessTask(this, result));
	}

	@Override
	public void onError(String... errors) {
		fragment.handler.post(new LoadFailTask(this));
	}

}
