/*
 * On a tap, records a tracking event through StatisticsHelper with the product's name under the
 * "name" key, then opens TaobaoProductDetailactivity with the product's link in the "url" extra,
 * using the IndexSpecialSaleAdapter's context. The product is the one captured when its row was
 * bound.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class SpecialSaleClickListener implements View.OnClickListener {

	final IndexSpecialSaleAdapter adapter;
	final ListItemSpecialSaleProduct product;

	SpecialSaleClickListener(IndexSpecialSaleAdapter adapter, ListItemSpecialSaleProduct product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", product.getName());
		StatisticsHelper.trackEvent(adapter.context, "product_baicaijia", map);
		Intent intent = new Intent(adapter.context, TaobaoProductDetailactivity.class);
		intent.putExtra("url", product.getLink());
		adapter.context.startActivity(intent);

	}
}
