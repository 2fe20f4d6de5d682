/*
 * Timer task that posts one countdown step to the registration activity's handler on each tick, so
 * the view updates run on that handler's thread.
 */
package com.android.shihuo.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    RegistrationActivity activity;

    CountdownTask(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new CountdownTickRunnable(this));
    }
}
