package com.android.shihuo.activity;

import cn.smssdk.EventHandler;

class SmsEventHandler3 extends EventHandler {
  final ForgetPasswordActivity activity;

  SmsEventHandler3(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterEvent(int event, int result, Object data) {
    if (result == -1) {
      switch (event) {
        case 2:
          activity.handler.post(new SmsSentTask(this));
          break;
        case 3:
          activity.handler.post(new RegisterSuccessTask(this, data));
          break;
        default:
          break;
      }
    } else {
      switch (event) {
        case 2:
          activity.handler.post(new SmsCodeFailTask(this));
          break;
        case 3:
          activity.handler.post(new SmsVerifyFailTask(this));
          break;
        default:
          break;
      }
    }
  }
}
