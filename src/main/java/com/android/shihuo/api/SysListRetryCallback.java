/*
 * After a token refresh, retry reissues loadSysMsgList with the listener's saved context, page and
 * callback. A failed refresh reports a token error message.
 */
package com.android.shihuo.api;

class SysListRetryCallback implements RefreshRetryCallback {
    final SysListListener listener;

    SysListRetryCallback(SysListListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.loadSysMsgList(this.listener.context, this.listener.pageIndex, this.listener.pageSize, this.listener.callback);
    }

    @Override
    public void onRefreshFailed() {
        this.listener.callback.onError("刷新token出错");
    }
}
