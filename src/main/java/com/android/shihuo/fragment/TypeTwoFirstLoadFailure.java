/*
 * After the first TypeTwoListFragment request fails, ends the refresh and turns off loading more.
 * It hides the list and the progress view held in emptyView, and shows retryView.
 */
package com.android.shihuo.fragment;

import android.view.View;

class TypeTwoFirstLoadFailure implements Runnable {
    final TypeTwoLoadCallback owner;

    TypeTwoFirstLoadFailure(TypeTwoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pullDownList.onRefreshComplete();

        owner.owner.pullDownList.setMore(false);
        owner.owner.pullDownList.setVisibility(View.GONE);
        owner.owner.emptyView.setVisibility(View.GONE);

        owner.owner.retryView.setVisibility(View.VISIBLE);
    }
}
