package com.android.shihuo.activity;

import android.content.Intent;

/**
 * After registration or a password reset, logs in with the phone and password the screen
 * returned.
 */
class AutoLoginRunnable implements Runnable {
    final LoginActivity activity;
    final Intent data;

    AutoLoginRunnable(LoginActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.loadingDialog.show(activity.getSupportFragmentManager(), "DialogLoggin");
        activity.loginWithPassword(data.getStringExtra("password"), data.getStringExtra("phone"),
                data.getStringExtra("type"));
    }
}
