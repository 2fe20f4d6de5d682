package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one rebate row's network image, four text views, source icon and stock badge layout, with
 * the RebateAdapter that made it.
 */
class RebateHolder{
	
	NetworkImageView image;
	TextView name, discount, dPrice, pPrice;
	ImageView sourceIcon;
	RelativeLayout stockBadge;
	final RebateAdapter adapter;

	RebateHolder(RebateAdapter adapter) {
		this.adapter = adapter;
	}
	
}
