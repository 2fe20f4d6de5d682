/*
 * Caches the five row views MyRebateAdapter looks up once per inflated row.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyRebateHolder {
	ImageView icon;
	TextView name;
	TextView price;
	TextView status;
	TextView paybackText;
}
