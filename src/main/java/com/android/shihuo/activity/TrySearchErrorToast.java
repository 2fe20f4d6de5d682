/*
 * On a failed try search, marks the assistant as not shown and toasts the first server message, or
 * a built-in text when there is none.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

class TrySearchErrorToast implements Runnable {
    final TrySearchCallback parent;
    final String[] messages;

    TrySearchErrorToast(TrySearchCallback parent, String[] messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run()
    {
        parent.activity.assistantShown = false;
        String s = "\u83b7\u53d6\u641c\u7d22\u52a9\u624b\u5185\u5bb9\u5931\u8d25\uff01";
        // The default is kept for a null or empty array and also for an empty first message.
        if (messages != null && messages.length >= 1 && !TextUtils.isEmpty(messages[0]))
            s = messages[0];
        Toast.makeText(parent.activity, s, Toast.LENGTH_SHORT).show();
    }
}
