/*
 * Receives SMSSDK event results for the authentication screen and posts a matching runnable to the
 * activity handler. A sent code starts the countdown, a verified code submits the profile, and
 * each of the two failures shows its own message. Every reaction is posted to activity.handler
 * instead of running inline, so view changes happen on that handler's thread.
 */
package com.android.shihuo.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class UserAuthSmsEventHandler extends EventHandler {
    final UserAuthenticationActivity activity;

    UserAuthSmsEventHandler(UserAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, Object data) {
        // RESULT_COMPLETE is treated as success and any other value as failure. Only the get-code
        // and submit-code events are acted on.
        if (result == SMSSDK.RESULT_COMPLETE) {
            switch (event) {
                case SMSSDK.EVENT_GET_VERIFICATION_CODE: {
                    activity.handler.post(new SmsSentUpdater(this));
                    break;
                }
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE: {
                    activity.handler.post(new SmsVerifiedUpdater(this));
                    break;
                }
            }
        } else {
            // The default label is listed first but matches only events other than the two named
            // cases; the order of the labels does not change which branch runs.
            switch (event) {
                default: {
                    break;
                }
                case SMSSDK.EVENT_GET_VERIFICATION_CODE: {
                    activity.handler.post(new SmsCodeFailedUpdater(this));
                    break;
                }
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE: {
                    activity.handler.post(new SmsVerifyFailedUpdater(this));
                    break;
                }
            }
        }
    }
}
