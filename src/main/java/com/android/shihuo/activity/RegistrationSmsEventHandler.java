/*
 * Routes SMSSDK events for registration. The event kind (code request or code submit) and whether
 * it completed select one of four runnables. Each runnable is posted to the activity handler, so
 * the UI work runs on that handler's thread.
 */
package com.android.shihuo.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class RegistrationSmsEventHandler extends EventHandler{

    RegistrationActivity activity;

    RegistrationSmsEventHandler(RegistrationActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {

        if (result == SMSSDK.RESULT_COMPLETE) {
            //回调完成
            switch (event) {
                case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                    activity. handler.post(new SmsSentRunnable(this));
                    break;
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                    activity.handler.post(new RegisterSuccessRunnable(this,data));
                    break;
            }
        } else {
            // Any result other than complete counts as failure; events other than the two handled
            // here are ignored in both branches.
            switch (event) {
                case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                    activity.handler.post(new SmsCodeFailRunnable(this));
                    break;
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                    activity.handler.post(new SmsVerifyFailRunnable(this));
                    break;
            }
        }
    }
}
