package com.android.shihuo.activity;

import cn.smssdk.EventHandler;

class SmsEventHandler2 extends EventHandler {
    final UserAuthenticationActivity activity;

    SmsEventHandler2(UserAuthenticationActivity userauthenticationactivity) {
        activity = userauthenticationactivity;
    }

    @Override
    public void afterEvent(final int event, final int result, Object data) {
        // A result of -1 is treated as success and any other value as failure. Only events 2 and 3
        // are acted on.
        if (result == -1) {
            switch (event) {
                case 2: {
                    // Each outcome is posted to the activity handler instead of touching views
                    // here.
                    activity.handler.post(new SmsSentUpdater(this));
                    break;
                }
                case 3: {
                    activity.handler.post(new SmsVerifiedUpdater(this));
                    break;
                }
            }
        } else {
            switch (event) {
                default: {
                    break;
                }
                case 2: {
                    activity.handler.post(new SmsCodeFailedUpdater(this));
                    break;
                }
                case 3: {
                    activity.handler.post(new SmsVerifyFailedUpdater(this));
                    break;
                }
            }
        }
    }
}
