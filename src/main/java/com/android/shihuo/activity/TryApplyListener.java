/*
 * ActionCallback for the apply request that turns each of its three outcomes into a Runnable
 * posted to the activity's handler: success, a plain failure, and an error carrying a message.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;

import com.android.shihuo.api.ActionCallback;

class TryApplyListener implements ActionCallback {
    final ProductDetailActivity activity;
    /**
     * The apply dialog, which ApplySuccessTask dismisses.
     */
    final DialogFragment dialog;

    TryApplyListener(ProductDetailActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new ApplySuccessTask(this));
    }

    @Override
    public void onFailed() {
        activity.handler.post(new ProductSubmitFailRunnable(this));
    }

    @Override
    public void onError(String msg) {
        activity.handler.post(new ProductSubmitErrorRunnable(this, msg));
    }
}
