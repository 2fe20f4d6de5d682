/*
 * Opens TaobaoProductDetailactivity for one captured special-sale product, passing its link in the
 * "url" extra, and starts it from the context field of the SpecialSaleAdapter it was built with.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

class SaleLinkClickListener implements View.OnClickListener {

	final SpecialSaleAdapter adapter;
	final ListItemSpecialSaleProduct product;

	SaleLinkClickListener(SpecialSaleAdapter adapter, ListItemSpecialSaleProduct product) {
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
