/*
 * Groups the two network images, six text views and root view of one product grid cell, with the
 * SpecialSaleAdapter it was made for.
 */
package com.android.shihuo.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductGridHolder {

	NetworkImageView image;
	NetworkImageView secondImage;
	TextView name, price, discount, soldCount, shipping, originalPrice;
	View root;
	final SpecialSaleAdapter adapter;

	ProductGridHolder(SpecialSaleAdapter adapter) {
		this.adapter = adapter;
	}
}
