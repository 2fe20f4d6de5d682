/*
 * Runs when requesting an SMS code fails: shows a long toast, calls setCodeButtonEnabled(false)
 * and cancels any running countdown, so the button text stops changing.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsCodeFailedUpdater implements Runnable {
    final UserAuthSmsEventHandler parent;

    SmsCodeFailedUpdater(UserAuthSmsEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5", Toast.LENGTH_LONG).show();
        parent.activity.setCodeButtonEnabled(false);
        if (parent.activity.timerTask != null) {
            parent.activity.timerTask.cancel();
        }
    }
}
