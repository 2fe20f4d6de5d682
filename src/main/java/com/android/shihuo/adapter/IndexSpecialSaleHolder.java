/*
 * Keeps the views of one special-sale row, so IndexSpecialSaleAdapter can rebind a recycled row
 * without finding its views again.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class IndexSpecialSaleHolder {

	NetworkImageView image;
	ImageView newBadge;
	ImageView sourceIcon;
	TextView name, price, discount, soldCount, freePostLabel, originalPrice;
	final IndexSpecialSaleAdapter adapter;

	IndexSpecialSaleHolder(IndexSpecialSaleAdapter adapter) {
		this.adapter = adapter;
	}

}
