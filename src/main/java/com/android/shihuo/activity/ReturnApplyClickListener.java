/*
 * Click listener for an action dialog's buttons on the my-try detail screen. One button opens a
 * ShareDialog tied to the activity's uiHandler and closes the action dialog. Another sends a
 * refund request through TryApi.applyPayBack, and a third just closes the dialog.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.fragment.account.ActionFragment;
import com.android.shihuo.fragment.account.ShareDialog;

class ReturnApplyClickListener implements View.OnClickListener {
    final MytryDetailActivity activity;
    final ActionFragment dialog;

    ReturnApplyClickListener(MytryDetailActivity activity, ActionFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as a null tryItem or session item, is swallowed, so a failed click
        // leaves the dialog open without a message.
        try {
            switch (v.getId()) {
                case R.id.user_confirm:
                    // Kept on the activity so that ShareResultHandler can later dismiss this same
                    // share dialog.
                    activity.dialogListener = new ShareDialog(activity, activity.uiHandler);
                    activity.dialogListener.show();
                    dialog.dismiss();
                    break;
                case R.id.account_button:
                    // A refund request is allowed when the deposit flag is set or the item does
                    // not have must_shared == 1. Otherwise the user is asked to share first.
                    if (activity.isDepositPaid || activity.tryItem.getMust_shared() != 1) {
                        TryApi.applyPayBack(activity, SessionData.getInstance().myTryItem.getGoid(),
                                new ReturnApplyCallback(this));
                    } else {
                        Toast.makeText(activity, "请分享后再申请返款", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.user_mobile_layout:
                    dialog.dismiss();
                    break;
            }
        } catch (Exception exception) {
        }
    }
}
