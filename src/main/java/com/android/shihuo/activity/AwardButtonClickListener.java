/*
 * Click handler for a two-button award dialog. It always dismisses the dialog first; the primary
 * button then reloads the prize list, and the secondary one records in GuideStore that this award
 * prompt was shown.
 */
package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.R;
import com.android.shihuo.fragment.account.DetailFragment;
import com.android.shihuo.session.GuideStore;

class AwardButtonClickListener implements View.OnClickListener {
  final AttendanceActivity activity;
  final DetailFragment dialog;
  final int index;

  AwardButtonClickListener(AttendanceActivity activity, DetailFragment dialog, int index) {
    this.activity = activity;
    this.dialog = dialog;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    switch (v.getId()) {
      case R.id.shihuo_detail_primary:
        activity.loadPrizeList();
        break;
      case R.id.shihuo_detail_secondary:
        // The stored key is "award" plus the index, so index 2 gives "award2" and each prompt is
        // tracked separately.
        GuideStore.markNewYearShown(activity, "award" + index);
        break;
      default:
        break;
    }
  }
}
