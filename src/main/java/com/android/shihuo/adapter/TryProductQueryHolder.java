/*
 * Caches one query row's network image, source icon, four text views and mode badge, with the
 * TryProductQueryAdapter that made it.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class TryProductQueryHolder {
	
	NetworkImageView image;
	ImageView sourceIcon;
	TextView name, remark, price, remaining;
	ImageView modeBadge;
	final TryProductQueryAdapter adapter;

	TryProductQueryHolder(TryProductQueryAdapter adapter) {
		this.adapter = adapter;
	}

}
