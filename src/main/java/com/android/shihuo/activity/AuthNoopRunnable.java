/*
 * Posted when the validation-notice request fails; run does nothing, so the notice text stays as
 * it was.
 */
package com.android.shihuo.activity;

class AuthNoopRunnable implements Runnable {
    final UserAuthValidationCallback parent;

    AuthNoopRunnable(UserAuthValidationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
    }
}
