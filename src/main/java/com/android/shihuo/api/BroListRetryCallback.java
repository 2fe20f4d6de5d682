/*
 * Links a token refresh back to the broadcast list: retry reissues loadBroadcastList with the
 * listener's saved context, page and callback, and a failed refresh reports a token error message.
 */
package com.android.shihuo.api;

class BroListRetryCallback implements RefreshRetryCallback {
    final BroListListener listener;

    BroListRetryCallback(BroListListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.loadBroadcastList(this.listener.context, this.listener.pageIndex, this.listener.pageSize, this.listener.callback);
    }

    @Override
    public void onRefreshFailed() {
        this.listener.callback.onError("刷新token出错");
    }
}
