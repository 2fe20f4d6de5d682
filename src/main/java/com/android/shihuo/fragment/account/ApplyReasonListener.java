/*
 * Callback taking the originating dialog and the trimmed reason text.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface ApplyReasonListener {
    public void onSubmit(DialogFragment dialog, String reason);
}
