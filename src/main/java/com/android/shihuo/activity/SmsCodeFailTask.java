/*
 * Runs when requesting an SMS code fails. It shows a long toast, resets the send-code state with
 * setSendCodeState(false), and cancels any running countdown task.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsCodeFailTask implements Runnable {
  final ForgetPasswordSmsEventHandler owner;

  SmsCodeFailTask(ForgetPasswordSmsEventHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.activity, "获取验证码失败，请稍后再尝试", Toast.LENGTH_LONG).show();
    owner.activity.setSendCodeState(false);
    if (owner.activity.countdownTask != null) {
      owner.activity.countdownTask.cancel();
    }
  }
}
