package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class SpecialSaleHolder2 {

	NetworkImageView image;
	ImageView newBadge;
	ImageView sourceIcon;
	TextView name, price, discount, soldCount, freePostLabel, originalPrice;
	final SpecialSaleAdapter2 adapter;

	SpecialSaleHolder2(SpecialSaleAdapter2 adapter) {
		this.adapter = adapter;
	}

}
