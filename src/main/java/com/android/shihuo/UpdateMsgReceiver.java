/*
 * Handles the updatemsg broadcast for MainActivity: a "tab" extra of 3 hides the user center guide
 * banner and tip, and any other value, including a missing extra, reruns refreshTabState.
 */
package com.android.shihuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class UpdateMsgReceiver extends BroadcastReceiver {

    final MainActivity activity;

    UpdateMsgReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("tab", 0);

        if (type == 3) {
            activity.userCenterBannerView.setVisibility(View.GONE);
            activity.userCenterTipView.setVisibility(View.GONE);
        } else {
            activity.refreshTabState();
        }

    }
}
