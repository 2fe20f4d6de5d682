package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

/**
 * Behaves exactly like SaleLinkClickListener: the link goes under the "url" extra, and the product
 * is fixed at construction.
 */
class SaleLinkClickListenerTwo implements View.OnClickListener {

	final SpecialSaleAdapter adapter;
	final ListItemSpecialSaleProduct product;

	SaleLinkClickListenerTwo(SpecialSaleAdapter adapter, ListItemSpecialSaleProduct product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", product.getLink());
		intent.setClass(adapter.context, TaobaoProductDetailactivity.class);
		adapter.context.startActivity(intent);

	}

}
