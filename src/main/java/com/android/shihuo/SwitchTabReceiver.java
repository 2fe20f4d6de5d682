/*
 * Handles the switchtab broadcast for MainActivity by moving the pager, with animation, to the tab
 * in the "tab" extra.
 */
package com.android.shihuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SwitchTabReceiver extends BroadcastReceiver {

    final MainActivity activity;

    SwitchTabReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("tab", 0);

        // Only 1 to 4 are accepted; a missing extra defaults to 0 and is ignored.
        if (type > 0 && type <= 4) {
            activity.currentTab = type;
            activity.viewPager.setCurrentItem(activity.currentTab, true);
        }

    }
}
