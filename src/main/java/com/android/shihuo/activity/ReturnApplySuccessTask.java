/*
 * Runnable that shows the refund-pending step, toasts success, sets the session try item's status
 * to 41 and closes the action dialog.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;

class ReturnApplySuccessTask implements Runnable {
    private final ReturnApplyCallback callback;

    ReturnApplySuccessTask(ReturnApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // An exception at any step skips the remaining steps silently, so a null session item
        // leaves the dialog open.
        try {
            callback.listener.activity.showRefundPendingStep();
            Toast.makeText(callback.listener.activity, "申请返款提交成功", Toast.LENGTH_SHORT).show();
            SessionData.getInstance().myTryItem.setStatus(41);
            callback.listener.dialog.dismiss();
        } catch (Exception exception) {
        }
    }
}
