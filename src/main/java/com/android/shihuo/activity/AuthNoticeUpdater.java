/*
 * Copies the content of a validation notice into the activity's focusSink view, on the activity
 * handler.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;

import com.android.shihuo.entity.data.DataUserValidationNotice;

class AuthNoticeUpdater implements Runnable {
    final UserAuthValidationCallback parent;
    final DataUserValidationNotice notice;

    AuthNoticeUpdater(UserAuthValidationCallback parent, DataUserValidationNotice notice) {
        this.parent = parent;
        this.notice = notice;
    }

    @Override
    public void run() {
        // A null notice or empty content leaves the text already in focusSink in place.
        if (notice != null) {
            String s = notice.getContent();
            if (!TextUtils.isEmpty(s)) {
                parent.activity.focusSink.setText(s);
            }
        }
    }
}
