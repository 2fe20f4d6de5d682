/*
 * Runs on the activity's handler after a successful award request: reloads sign-in info, then
 * builds a confirmation dialog whose close listener only dismisses it.
 */
package com.android.shihuo.activity;

import com.android.shihuo.fragment.account.DetailFragment;

class AttendanceShowAwardTask implements Runnable {
  final AttendanceUiCallback owner;

  AttendanceShowAwardTask(AttendanceUiCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.loadSignInfo();
    DetailFragment dialog = DetailFragment.newInstance("恭喜恭喜，免费试用资格领取码将会发到“我的消息--系统消息”中，请查收。03.04-03.08期间可使用奖品兑换码获得对应奖品的试用资格，记得准时来领喔！", "领取成功", 1, 0);
    dialog.setClickListener(new AwardDialogCloseListener(this, dialog));
    // The dialog is shown only while the activity is flagged as resumed; otherwise it is built but
    // never displayed.
    if (owner.activity.resumed) {
      dialog.show(owner.activity.getSupportFragmentManager(), "show_award");
    }
  }
}
