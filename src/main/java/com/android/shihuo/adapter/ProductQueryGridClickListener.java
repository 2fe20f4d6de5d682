/*
 * On a tap, stores the gid of the favoriteProductList item at the captured position in
 * SessionData.tryProductId, the same field ProductQueryClickListener sets, then starts
 * ProductDetailActivity from the adapter's context with no extras.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.ProductDetailActivity;

class ProductQueryGridClickListener implements View.OnClickListener {
	final ProductQueryGridAdapter adapter;
	final int position;
	
	ProductQueryGridClickListener(ProductQueryGridAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}	


	@Override
	public void onClick(View v) {
		SessionData.getInstance().tryProductId = 
				SessionData.getInstance().favoriteProductList.get(position).getGid();
		Intent intent = new Intent();
		intent.setClass(adapter.context, ProductDetailActivity.class);
		adapter.context.startActivity(intent);
	}

}
