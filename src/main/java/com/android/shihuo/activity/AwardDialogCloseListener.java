/*
 * Click listener that AttendanceShowAwardTask sets on its award dialog; a click only dismisses
 * that dialog and does nothing else.
 */
package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.fragment.account.DetailFragment;

class AwardDialogCloseListener implements View.OnClickListener {
  final AttendanceShowAwardTask parentTask;
  final DetailFragment dialog;

  AwardDialogCloseListener(AttendanceShowAwardTask parentTask, DetailFragment dialog) {
    this.parentTask = parentTask;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
