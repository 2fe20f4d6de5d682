/*
 * Resends the report after a token refresh by calling reportQqUser with all six saved report
 * fields, the context and the original callback. If the refresh fails, that callback gets a token
 * error message instead.
 */
package com.android.shihuo.api;

class UserReportRetryCallback implements RefreshRetryCallback {
    final UserReportListener listener;

    UserReportRetryCallback(UserReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServerApi.reportQqUser(this.listener.context, this.listener.reportType, this.listener.targetId, this.listener.reason, this.listener.content, this.listener.contact, this.listener.imageUrl, this.listener.callback);
    }

    @Override
    public void onRefreshFailed() {
        this.listener.callback.onError("刷新token出错");
    }
}
