/*
 * Runnable that shows a success toast and, when a response object is present, moves both the
 * activity's status step and the session's current try item to the appeal's status.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryAppeal;

class AppealSuccessTask implements Runnable {
    private final TryAppealCallback host;
    private final DataTryAppeal appeal;

    AppealSuccessTask(TryAppealCallback host, DataTryAppeal appeal) {
        this.host = host;
        this.appeal = appeal;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity, "申诉成功", Toast.LENGTH_SHORT).show();
        // A null response still gets the toast; only the two status updates are skipped.
        if (appeal != null) {
            host.activity.showStatusStep(appeal.getStatus());
            SessionData.getInstance().myTryItem.setStatus(appeal.getStatus());
        }
    }
}
