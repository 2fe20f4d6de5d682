/*
 * Caches the image, name, price and label views of one row, with its adapter.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TryMytryHolder{
	
	ImageView image;
	TextView name, price, label;
	final TryMytryAdapter adapter;

	TryMytryHolder(TryMytryAdapter adapter) {
		this.adapter = adapter;
	}

}
