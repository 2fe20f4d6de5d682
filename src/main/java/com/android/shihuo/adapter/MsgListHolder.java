/*
 * Caches the child views of one message row, with the adapter that made it.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgListHolder{
	ImageView image, badge;
	TextView title, date, content;
	final MsgListAdapter adapter;

	MsgListHolder(MsgListAdapter adapter) {
		this.adapter = adapter;
	}

}
