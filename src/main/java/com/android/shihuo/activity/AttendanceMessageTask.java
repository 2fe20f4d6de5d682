/*
 * Runnable posted to the attendance activity's handler that shows an error message as a short
 * toast.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

class AttendanceMessageTask implements Runnable {
  final AttendanceUiCallback owner;
  final String message;

  AttendanceMessageTask(AttendanceUiCallback owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run() {
    // A null or empty message is dropped, so an error without text shows nothing.
    if (!TextUtils.isEmpty(message)) {
      Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }
  }
}
