/*
 * Callback for the refund sent after a share. Success runs ShareAutoReturnTask and an error runs
 * ShareSuccessTask, both on the UI thread, so a toast appears either way.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;

class ShareCallback implements ApiCallback {
    final ShareResultHandler handler;

    ShareCallback(ShareResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object data) {
        handler.activity.runOnUiThread(new ShareAutoReturnTask(this));
    }

    @Override
    public void onError(String... args) {
        handler.activity.runOnUiThread(new ShareSuccessTask(this));
    }
}
