package com.android.shihuo.api;

/**
 * Reloads the user message details with the original fid and type after a token refresh.
 */
class UserDetailRetryCallback implements RefreshRetryCallback {
    final UserDetailListener listener;

    UserDetailRetryCallback(UserDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.loadUserMsgDetails(this.listener.context, this.listener.fid, this.listener.type, this.listener.callback);
    }

    @Override
    public void onRefreshFailed() {
        this.listener.callback.onError("刷新token出错");
    }
}
