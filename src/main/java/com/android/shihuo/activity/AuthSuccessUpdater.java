package com.android.shihuo.activity;

import com.android.shihuo.session.UserSessionStore;

class AuthSuccessUpdater implements Runnable {
    final AuthReportCallback parent;

    AuthSuccessUpdater(AuthReportCallback authreportcallback) {
        parent = authreportcallback;
    }

    @Override
    public void run() {
        // When ignoreClicked is set, status and rows are refreshed before saving and finishing.
        // Otherwise the ignore time is stored first.
        if (parent.activity.ignoreClicked) {
            parent.activity.loadUserStatus();
            parent.activity.updateRowVisibility();
            parent.activity.saveAndFinish();
        } else {
            UserSessionStore.saveIgnoreAuthTime(parent.activity);
            parent.activity.finish();
        }
    }
}
