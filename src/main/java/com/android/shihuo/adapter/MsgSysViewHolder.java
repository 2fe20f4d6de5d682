/*
 * Holds a system-message row's views so MsgSysListAdapter and MsgSysItemClickListener can reach
 * them without new lookups.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgSysViewHolder
{
    final MsgSysListAdapter adapter;
    TextView title;
    TextView date;
    TextView content;
    ImageView icon;
    ImageView unreadIcon;

    MsgSysViewHolder(MsgSysListAdapter adapter) {
        this.adapter = adapter;
    }
}
