/*
 * Runnable posted when the user cancels platform authorisation: it closes the login activity's
 * loading dialog and shows a short cancellation toast.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

/**
 * The user cancelled the platform authorisation.
 */
class AuthCancelRunnable implements Runnable {
    final LoginActivity activity;

    AuthCancelRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "取消登录", Toast.LENGTH_SHORT).show();
    }
}
