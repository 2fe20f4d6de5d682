/*
 * Runs once the SMS code is sent. It shows a toast, sets the countdown to 120 seconds, and
 * schedules a new tick task every 1000 ms after a one-second delay.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsSentTask implements Runnable {
  final ForgetPasswordSmsEventHandler owner;

  SmsSentTask(ForgetPasswordSmsEventHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.activity, "验证码已发送，请留意短信通知", Toast.LENGTH_SHORT).show();
    owner.activity.countdownSeconds = 120;
    // The task is stored on the activity so that the tick and failure paths can cancel it.
    owner.activity.countdownTask = new SmsCountdownTimerTask(owner.activity);
    owner.activity.countdownTimer.schedule(owner.activity.countdownTask, 1000, 1000);
  }
}
