/*
 * After the SMS code is sent, shows a toast and starts a 120-second countdown on the shared timer.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsSentRunnable implements Runnable {

    RegistrationSmsEventHandler listener;

    SmsSentRunnable(RegistrationSmsEventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "验证码已发送，请留意短信通知", Toast.LENGTH_SHORT).show();
        //倒计时
        listener.activity.countdown = 120;
        listener.activity.timerTask = new CountdownTask(listener.activity);
        // The first tick comes after one second and later ticks every second; each tick posts one
        // decrement through CountdownTask.
        listener.activity.timer.schedule(listener.activity.timerTask, 1000, 1000);
    }
}
