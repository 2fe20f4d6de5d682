package com.android.shihuo.activity;

class SmsVerifiedUpdater implements Runnable {
    final SmsEventHandler2 parent;

    SmsVerifiedUpdater(SmsEventHandler2 smseventhandler2) {
        parent = smseventhandler2;
    }

    @Override
    public void run() {
        // The profile is submitted only after event 3 succeeds.
        parent.activity.submitProfile();
    }
}
