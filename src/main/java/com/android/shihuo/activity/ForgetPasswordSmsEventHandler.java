/*
 * Routes SMSSDK results to the password-reset screen: each completed or failed get-code or
 * submit-code event becomes a task posted to the activity's handler, and any other event is
 * dropped.
 */
package com.android.shihuo.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class ForgetPasswordSmsEventHandler extends EventHandler {
  final ForgetPasswordActivity activity;

  ForgetPasswordSmsEventHandler(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterEvent(int event, int result, Object data) {
    // Any result other than RESULT_COMPLETE takes the failure branch.
    if (result == SMSSDK.RESULT_COMPLETE) {
      switch (event) {
        case SMSSDK.EVENT_GET_VERIFICATION_CODE:
          activity.handler.post(new SmsSentTask(this));
          break;
        case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
          // Only a verified submit passes the SDK's data on to its success task.
          activity.handler.post(new RegisterSuccessTask(this, data));
          break;
        default:
          break;
      }
    } else {
      switch (event) {
        case SMSSDK.EVENT_GET_VERIFICATION_CODE:
          activity.handler.post(new SmsCodeFailTask(this));
          break;
        case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
          activity.handler.post(new SmsVerifyFailTask(this));
          break;
        default:
          break;
      }
    }
  }
}
