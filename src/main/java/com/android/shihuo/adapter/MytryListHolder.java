/*
 * Caches the four row views MytryListAdapter finds once per inflated row.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MytryListHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView extra;
}
