/*
 * After a failed code request, shows a long toast, resets the code button and cancels any running
 * countdown task, so later ticks do not rewrite the button.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsCodeFailRunnable implements Runnable {

    RegistrationSmsEventHandler listener;

    SmsCodeFailRunnable(RegistrationSmsEventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "获取验证码失败，请稍后再尝试", Toast.LENGTH_LONG).show();
        listener.activity.setCodeButtonState(false);
        if (listener.activity.timerTask != null)
            listener.activity.timerTask.cancel();
    }
}
