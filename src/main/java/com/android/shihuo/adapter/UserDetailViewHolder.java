/*
 * Holds a thread-entry row's connector lines, background and text views, stored in the view tag by
 * UserDetailAdapter.
 */
package com.android.shihuo.adapter;

import android.view.View;
import android.widget.TextView;

class UserDetailViewHolder
{
    final UserDetailAdapter adapter;
    View topLine;
    View bottomLine;
    View backgroundView;
    TextView date;
    TextView content;

    UserDetailViewHolder(UserDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
