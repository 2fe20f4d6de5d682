package com.android.shihuo.activity;

import android.widget.Toast;

class SmsCodeFailedUpdater implements Runnable {
    final SmsEventHandler2 parent;

    SmsCodeFailedUpdater(SmsEventHandler2 smseventhandler2) {
        parent = smseventhandler2;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5", 1).show();
        parent.activity.setCodeButtonEnabled(false);
        // This is null if no countdown was ever started. Cancelling stops further ticks.
        if (parent.activity.timerTask != null) {
            parent.activity.timerTask.cancel();
        }
    }
}
