/*
 * After a token refresh, resubmits the trial request with the original listener's values, or
 * reports failure to its owner if the refresh fails.
 */
package com.android.shihuo.api;

class TrialRetryCallback implements RefreshRetryCallback {
    final TrialApplyListener listener;

    TrialRetryCallback(TrialApplyListener lis) {
        listener = lis;
    }

    @Override
    public void retry() {
        TryApi.submitOrder(listener.context,listener.productId, listener.reason, listener.owner);
    }

    @Override
    public void onRefreshFailed() {
        listener.owner.onFailed();
    }
}
