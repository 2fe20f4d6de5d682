package com.android.shihuo.activity;

import com.android.shihuo.session.UserSessionStore;

class AuthSuccessUpdater implements Runnable {
    final AuthReportCallback parent;

    AuthSuccessUpdater(AuthReportCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // When ignoreClicked is set, the ignore time is stored and the screen closes. Otherwise
        // status and rows are refreshed before saving and finishing.
        if (parent.activity.ignoreClicked) {
            UserSessionStore.saveIgnoreAuthTime(parent.activity);
            parent.activity.finish();
        } else {
            parent.activity.loadUserStatus();
            parent.activity.updateRowVisibility();
            parent.activity.saveAndFinish();
        }
    }
}
