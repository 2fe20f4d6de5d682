/*
 * Toasts a failed attendance sign-in, using the first server message when there is one and a
 * built-in default otherwise.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

class SignInFailureToast implements Runnable {
    final AttendanceCallback parent;
    final String[] messages;

    SignInFailureToast(AttendanceCallback parent, String[] messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run()
    {
        String s = "\u7b7e\u5230\u5931\u8d25";
        // A null or empty array keeps the default.
        if (messages != null && messages.length >= 1)
            s = messages[0];
        Toast.makeText(parent.activity, s, Toast.LENGTH_SHORT).show();
    }
}
