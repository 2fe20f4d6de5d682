/*
 * Caches the four row views RebateStatusAdapter finds once per inflated row.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RebateStatusHolder {
	ImageView icon;
	TextView name;
	TextView price;
	TextView status;
}
