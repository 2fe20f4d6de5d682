/*
 * Dialog click listener whose onClick takes no action for any button.
 */
package com.android.shihuo.activity;

import android.content.DialogInterface;

class EmptyCancelDialogListener implements DialogInterface.OnClickListener {
    private final MytryDetailActivity activity;

    EmptyCancelDialogListener(MytryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
