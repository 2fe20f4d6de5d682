/*
 * Runs once the SMS code has been sent: after a toast, starts a 120-second countdown on the
 * activity timer.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsSentUpdater implements Runnable {
    final UserAuthSmsEventHandler parent;

    SmsSentUpdater(UserAuthSmsEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u7559\u610f\u77ed\u4fe1\u901a\u77e5", Toast.LENGTH_SHORT).show();
        parent.activity.countdownSeconds = 120;
        // A new task is created each time, since a cancelled TimerTask cannot be scheduled again;
        // it first fires after 1 s and then every 1 s.
        parent.activity.timerTask = new CountdownTimerTask(parent.activity);
        parent.activity.timer.schedule(parent.activity.timerTask, 1000L, 1000L);
    }
}
