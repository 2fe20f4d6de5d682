/*
 * Runs after SMS verification succeeds on the password-reset screen. It puts the phone from the
 * event data and the trimmed new password on the activity's intent. It then saves or clears the
 * stored login according to the agreement checkbox, and finishes with result code 1.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.shihuo.session.UserSessionStore;

import java.util.HashMap;

class RegisterSuccessTask implements Runnable {
  final ForgetPasswordSmsEventHandler owner;
  final Object data;

  RegisterSuccessTask(ForgetPasswordSmsEventHandler owner, Object data) {
    this.owner = owner;
    this.data = data;
  }

  @Override
  public void run() {
    try {
      Intent intent = owner.activity.getIntent();
      // The data must be a HashMap holding a "phone" entry; any other type throws, and the catch
      // shows a failure toast and calls setInputState(false).
      intent.putExtra("phone", (String) ((HashMap) data).get("phone"));
      intent.putExtra("password", owner.activity.passwordInput.getText().toString().trim());
      intent.putExtra("type", "重置密码");

      if (owner.activity.agreementCheckBox.isChecked()) {
        UserSessionStore.saveLogin(owner.activity, 4, intent.getStringExtra("phone"), intent.getStringExtra("password"));
      } else {
        UserSessionStore.clearLogin(owner.activity);
      }
      owner.activity.setResult(1, intent);
      owner.activity.finish();
    } catch (Exception e) {
      Toast.makeText(owner.activity, "验证失败，请稍后再试", Toast.LENGTH_SHORT).show();
      owner.activity.setInputState(false);
    }
  }
}
