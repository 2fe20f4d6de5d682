/*
 * Dialog button listener that, whichever button it is attached to, asks TryApi to cancel the order
 * for the session try item's goid, reporting through CancelOrderCallback.
 */
package com.android.shihuo.activity;

import android.content.DialogInterface;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.TryApi;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
    final MytryDetailActivity activity;

    CancelOrderClickListener(MytryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TryApi.cancelOrder(activity, SessionData.getInstance().myTryItem.getGoid(),
                new CancelOrderCallback(this));
    }
}
