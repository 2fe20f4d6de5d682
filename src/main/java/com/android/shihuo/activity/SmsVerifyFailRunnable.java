/*
 * After code verification fails, shows a long toast and sets the register state back to false.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsVerifyFailRunnable implements Runnable {

    RegistrationSmsEventHandler listener;

    SmsVerifyFailRunnable(RegistrationSmsEventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "验证失败，请稍后再尝试", Toast.LENGTH_LONG).show();
        listener.activity.setRegisterState(false);
    }
}
