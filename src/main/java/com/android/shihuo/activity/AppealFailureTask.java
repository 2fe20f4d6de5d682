/*
 * Runnable that, when run, shows a short toast with the fixed appeal-failure text on the host
 * callback's activity.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class AppealFailureTask implements Runnable {
    private final TryAppealCallback host;

    AppealFailureTask(TryAppealCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity, "申诉失败", Toast.LENGTH_SHORT).show();
    }
}
