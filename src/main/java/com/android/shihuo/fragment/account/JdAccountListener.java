/*
 * Callback taking the originating dialog and the trimmed Jd account name.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface JdAccountListener {
    public void onJdAccountSubmit(DialogFragment dialog, String jdAccount);
}
