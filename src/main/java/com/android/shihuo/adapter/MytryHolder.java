/*
 * Caches the five row views MytryAdapter finds once per inflated row.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MytryHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView status;
	TextView remaining;
}
