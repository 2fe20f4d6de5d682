/*
 * Handler that acts on message codes 257 and 258; other codes pass through the base dispatch only.
 * 257 stores a true flag for the item's goid, closes the share dialog and requests a refund. 258
 * stores false and toasts a share failure.
 */
package com.android.shihuo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.session.UserSessionStore;

class ShareResultHandler extends Handler {
    final MytryDetailActivity activity;

    ShareResultHandler(MytryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any message callback or handleMessage override runs
        // before the switch below.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 257:
                UserSessionStore.saveFlag(activity, activity.tryItem.getGoid(), true);
                // isDepositPaid is reread from UserSessionStore, not set directly, so it matches
                // whatever getFlag returns for this goid.
                activity.isDepositPaid = UserSessionStore.getFlag(activity, activity.tryItem.getGoid());
                activity.dialogListener.dismiss();
                // The refund uses the session item's goid, while the flag above is keyed by
                // activity.tryItem's goid.
                TryApi.applyPayBack(activity, SessionData.getInstance().myTryItem.getGoid(),
                        new ShareCallback(this));
                break;
            case 258:
                UserSessionStore.saveFlag(activity, activity.tryItem.getGoid(), false);
                activity.isDepositPaid = UserSessionStore.getFlag(activity, activity.tryItem.getGoid());
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
