/*
 * Item click listener for the TomorrowActivity list; onItemClick does nothing, so tapping a row
 * has no effect.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.widget.AdapterView;

class TomorrowItemClickListener implements AdapterView.OnItemClickListener {
    final TomorrowActivity activity;

    TomorrowItemClickListener(TomorrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
