package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.RebateDetailActivity;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;

class RebateClickListener implements View.OnClickListener {
	final RebateAdapter adapter;
	final ListItemRebateProduct product;

	RebateClickListener(RebateAdapter adapter, ListItemRebateProduct product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the fragment or its activity is null.
		if(adapter.fragment != null && adapter.fragment.getActivity() != null){
			// The rid travels only through SessionData.rebateProductId; the intent has no extras.
			SessionData.getInstance().rebateProductId = product.getRid();
			Intent intent = new Intent();
			intent.setClass(adapter.fragment.getActivity(), RebateDetailActivity.class);
			adapter.fragment.startActivity(intent);
		}
	}

}
