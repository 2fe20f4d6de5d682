package com.android.shihuo.api;

/**
 * Resends markMessageRead after a refresh. A failed refresh is ignored, as the listener is silent
 * too.
 */
class UnreadMessageRetryCallback implements RefreshRetryCallback {
    final UnreadMessageListener listener;

    UnreadMessageRetryCallback(UnreadMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.markMessageRead(this.listener.context, this.listener.pageIndex, this.listener.pageSize, this.listener.flag);
    }

    @Override
    public void onRefreshFailed() {
    }
}
