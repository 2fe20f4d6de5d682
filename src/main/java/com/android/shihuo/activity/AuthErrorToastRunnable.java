package com.android.shihuo.activity;

import cn.sharesdk.framework.Platform;

/**
 * Platform authorisation failed: the loading dialog closes and the platform account is dropped.
 */
class AuthErrorToastRunnable implements Runnable {
    final LoginActivity activity;
    final Platform platform;

    AuthErrorToastRunnable(LoginActivity activity, Platform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.showLoginFailure(platform);
    }
}
