/*
 * Timer-thread task that posts a CountdownTick to the activity handler, so the button changes run
 * on that handler's thread.
 */
package com.android.shihuo.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final UserAuthenticationActivity activity;

    CountdownTimerTask(UserAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new CountdownTick(this));
    }
}
