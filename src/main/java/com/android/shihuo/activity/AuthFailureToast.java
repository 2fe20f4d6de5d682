/*
 * Runs on the activity handler after a failed auth report, toasting the first server message or a
 * built-in default, then calling setSubmitButtonEnabled(false).
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class AuthFailureToast implements Runnable {
    final AuthReportCallback parent;
    final String[] messages;

    AuthFailureToast(AuthReportCallback parent, String[] messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run()
    {
        String s = "\u63d0\u4ea4\u5931\u8d25";
        // A null or empty array keeps the default, but an empty first entry is still shown as it
        // is.
        if (messages != null && messages.length >= 1)
            s = messages[0];
        Toast.makeText(parent.activity, s, Toast.LENGTH_SHORT).show();
        parent.activity.setSubmitButtonEnabled(false);
    }
}
