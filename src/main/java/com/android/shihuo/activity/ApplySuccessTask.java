/*
 * Runnable that handles a successful apply posted by TryApplyListener.onSuccess. It logs a
 * statistics event, closes the apply dialog, and broadcasts the my-try refresh intent. It then
 * marks the session's product detail as applied and refreshes the apply button. Finally it builds
 * the trial tips dialog, whose option listener receives this task.
 */
package com.android.shihuo.activity;

import android.content.Intent;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryProductDetail;
import com.android.shihuo.fragment.account.TrialTipsDialogFragment;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class ApplySuccessTask implements Runnable {
    final TryApplyListener callback;

    ApplySuccessTask(TryApplyListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // "gid" holds the session's tryProductId. The name is added only when a detail is loaded.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gid", "" + SessionData.getInstance().tryProductId);
        if (SessionData.getInstance().tryProductDetail != null) {
            params.put("name", SessionData.getInstance().tryProductDetail.getName());
        }
        StatisticsHelper.trackEvent(callback.activity, "product_submit_success_try", params);
        callback.dialog.dismiss();
        callback.activity.sendBroadcast(new Intent("com.android.shihuo.mytry.refresh"));
        // Wrapped in try so that a null session detail, or any failure in the button update, is
        // dropped without stopping the tips dialog from being built.
        try {
            DataTryProductDetail detail = SessionData.getInstance().tryProductDetail;
            detail.setApply(1);
            callback.activity.updateApplyButton(detail);
        } catch (Exception exception) {
        }
        TrialTipsDialogFragment dialog = TrialTipsDialogFragment.newInstance();
        dialog.setClickListener(new TryOptionClickListener(this, dialog));
        // The tips dialog is shown only while the activity's isResumed flag is set; otherwise it
        // is created and never shown.
        if (callback.activity.isResumed) {
            dialog.show(callback.activity.getSupportFragmentManager(), "apply_success");
        }
    }
}
