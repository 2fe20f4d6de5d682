/*
 * Runnable for a failed rebate-list load: it ends the pull-down refresh, turns load-more off,
 * hides the loading view and the list, and shows the error view.
 */
package com.android.shihuo.fragment;

import android.view.View;

class LoadFailTask implements Runnable {
    
    final RebateListCallback owner;
    
    LoadFailTask(RebateListCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.fragment.pullDownListView.onRefreshComplete();
        owner.fragment.pullDownListView.setMore(false);
        owner.fragment.loadingView.setVisibility(View.GONE);
        owner.fragment.errorView.setVisibility(View.VISIBLE);
        owner.fragment.pullDownListView.setVisibility(View.GONE);
    }
    
}
