/*
 * Runnable posted when the award request fails; it shows a fixed short failure toast over the
 * attendance activity.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class AwardFailToast implements Runnable {
  final AttendanceUiCallback owner;

  AwardFailToast(AttendanceUiCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.activity, "获取奖品失败！", Toast.LENGTH_SHORT).show();
  }
}
