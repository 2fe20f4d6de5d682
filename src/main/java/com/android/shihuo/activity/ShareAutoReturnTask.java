package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;

class ShareAutoReturnTask implements Runnable {
    private final ShareCallback callback;

    ShareAutoReturnTask(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the refund-pending step, confirms the automatic refund request and sets the session
     * status to 41, as ReturnApplySuccessTask does. Exceptions are swallowed.
     */
    @Override
    public void run() {
        try {
            callback.handler.activity.showRefundPendingStep();
            Toast.makeText(callback.handler.activity, "分享成功，已自动申请返款", Toast.LENGTH_SHORT).show();
            SessionData.getInstance().myTryItem.setStatus(41);
        } catch (Exception exception) {
        }
    }
}
