/*
 * Shows the failure state after the first-page request fails. The refresh ends, the empty, list
 * and loading views are hidden, and failedView, whose click reloads page one, is shown.
 */
package com.android.shihuo.fragment;

import android.view.View;

class TryMytryFirstLoadFailure implements Runnable {
    final TryMytryFirstLoadCallback owner;

    TryMytryFirstLoadFailure(TryMytryFirstLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pullDownList.onRefreshComplete();

        owner.owner.pullDownList.setMore(true);
        owner.owner.emptyView.setVisibility(View.GONE);
        owner.owner.contentView.setVisibility(View.GONE);
        owner.owner.loadingView.setVisibility(View.GONE);

        owner.owner.failedView.setVisibility(View.VISIBLE);
    }
}
