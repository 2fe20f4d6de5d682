package com.android.shihuo.activity;

/**
 * Posted when the chosen platform is already authorised on this phone: the stored login decides
 * whether the login is finished or the platform is authorised again.
 */
class LoginRefreshRunnable implements Runnable {
    final LoginActivity activity;

    LoginRefreshRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleLoginState();
    }
}
