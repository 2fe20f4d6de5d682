/*
 * Runs when the SMS code check fails: shows a long toast and calls setSubmitButtonEnabled(false)
 * on the authentication activity.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SmsVerifyFailedUpdater implements Runnable {
    final UserAuthSmsEventHandler parent;

    SmsVerifyFailedUpdater(UserAuthSmsEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5", Toast.LENGTH_LONG).show();
        parent.activity.setSubmitButtonEnabled(false);
    }
}
