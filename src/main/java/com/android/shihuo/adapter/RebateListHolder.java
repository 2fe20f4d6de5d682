/*
 * Caches the four row views RebateListAdapter finds once per inflated row.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RebateListHolder {
	ImageView icon;
	TextView name;
	TextView price;
	TextView status;
}
