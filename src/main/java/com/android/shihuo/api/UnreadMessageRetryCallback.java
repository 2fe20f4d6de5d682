/*
 * Resends markMessageRead with the saved fid, type and mid after a token refresh. A failed refresh
 * does nothing, since the listener has no callback to notify.
 */
package com.android.shihuo.api;

class UnreadMessageRetryCallback implements RefreshRetryCallback {
    final UnreadMessageListener listener;

    UnreadMessageRetryCallback(UnreadMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.markMessageRead(this.listener.context, this.listener.fid, this.listener.type, this.listener.mid);
    }

    @Override
    public void onRefreshFailed() {
    }
}
