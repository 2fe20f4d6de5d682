/*
 * Performs one countdown step on the handler's thread by decrementing the shared seconds counter.
 */
package com.android.shihuo.activity;

class SmsCountdownTick implements Runnable {
  final SmsCountdownTimerTask task;

  SmsCountdownTick(SmsCountdownTimerTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.activity.countdownSeconds--;
    // Starting from 120, the button shows 119s down to 0s; the next tick reaches -1, cancels the
    // timer task and resets the send-code state.
    if (task.activity.countdownSeconds >= 0) {
      task.activity.sendCodeButton.setText(task.activity.countdownSeconds + "s");
    } else {
      if (task.activity.countdownTask != null) {
        task.activity.countdownTask.cancel();
      }
      task.activity.setSendCodeState(false);
    }
  }
}
