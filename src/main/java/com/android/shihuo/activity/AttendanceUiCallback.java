/*
 * Bridges ActionCallback results onto the attendance activity's handler. Success posts the award
 * dialog task, failure posts a fixed failure toast, and an error posts its message as a toast.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ActionCallback;

class AttendanceUiCallback implements ActionCallback {
  final AttendanceActivity activity;

  AttendanceUiCallback(AttendanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.handler.post(new AttendanceShowAwardTask(this));
  }

  @Override
  public void onFailed() {
    activity.handler.post(new AwardFailToast(this));
  }

  @Override
  public void onError(String msg) {
    activity.handler.post(new AttendanceMessageTask(this, msg));
  }
}
