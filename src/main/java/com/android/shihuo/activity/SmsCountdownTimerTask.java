/*
 * TimerTask that runs on the Timer's thread and posts each tick to the activity's handler, where
 * the views are updated.
 */
package com.android.shihuo.activity;

import java.util.TimerTask;

class SmsCountdownTimerTask extends TimerTask {
  final ForgetPasswordActivity activity;

  SmsCountdownTimerTask(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handler.post(new SmsCountdownTick(this));
  }
}
