/*
 * Caches the image, price and remaining-count views of one favorite grid cell, with its adapter.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductQueryGridHolder{
	
	ImageView image;
	TextView price, remaining;
	final ProductQueryGridAdapter adapter;

	ProductQueryGridHolder(ProductQueryGridAdapter adapter) {
		this.adapter = adapter;
	}

}
