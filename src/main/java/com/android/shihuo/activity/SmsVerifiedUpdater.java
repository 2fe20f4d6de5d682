/*
 * After the SMS code is verified, submits the profile through the activity, on its handler.
 */
package com.android.shihuo.activity;

class SmsVerifiedUpdater implements Runnable {
    final UserAuthSmsEventHandler parent;

    SmsVerifiedUpdater(UserAuthSmsEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.submitProfile();
    }
}
