/*
 * Click handler for the trial tips dialog shown after an application. It dismisses the dialog,
 * then opens either the user's trial records or the trial process page. It reaches the activity
 * through host.callback.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.R;
import com.android.shihuo.activity.helpcenter.TryTmallProcessActivity;
import com.android.shihuo.fragment.account.TrialTipsDialogFragment;

class TryOptionClickListener implements View.OnClickListener{

    TrialTipsDialogFragment dialog;

    ApplySuccessTask host;

    TryOptionClickListener(ApplySuccessTask host,TrialTipsDialogFragment dialog){
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Any exception from dismissing or starting activities is caught and dropped; whatever ran
        // before it stays done.
        try {

            dialog.dismiss();

            // Clicks on any other view id only dismiss the dialog.
            switch (view.getId()) {
                case R.id.tip_to_see_my_trial: {
                    Intent intent = new Intent(host.callback.activity, TryRecordActivity.class);
                    host.callback.activity.startActivity(intent);
                    break;
                }
                case R.id.tip_to_see_trial_procedure: {
                    host.callback.activity.startActivity(new Intent(host.callback.activity, TryTmallProcessActivity.class));
                    // Only the procedure button also closes the current activity.
                    host.callback.activity.finish();
                    break;
                }
            }

        } catch (Exception ex) {

        }
    }
}
