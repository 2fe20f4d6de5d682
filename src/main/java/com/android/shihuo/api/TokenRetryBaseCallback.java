package com.android.shihuo.api;

/**
 * After a token refresh, this reissues TryApi.cancelOrder with the original context, goid
 * and callback.
 */
class TokenRetryBaseCallback implements RefreshRetryCallback {
    final TokenRetryBaseListener listener;

    TokenRetryBaseCallback(TokenRetryBaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        TryApi.cancelOrder(this.listener.context, this.listener.goid, this.listener.callback);
    }

    @Override
    public void onRefreshFailed() {
        this.listener.callback.onError("刷新token出错！");
    }
}
