/*
 * Runs when SMS code verification fails; it shows a long failure toast and calls
 * setInputState(false) on the activity.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsVerifyFailTask implements Runnable {
  final ForgetPasswordSmsEventHandler owner;

  SmsVerifyFailTask(ForgetPasswordSmsEventHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.activity, "验证失败，请稍后再尝试", Toast.LENGTH_LONG).show();
    owner.activity.setInputState(false);
  }
}
