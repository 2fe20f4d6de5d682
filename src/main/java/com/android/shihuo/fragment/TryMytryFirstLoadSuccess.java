/*
 * Applies a first-page reply to TryMytryFragment. It resets searchPage to 1, replaces myTryList
 * with the reply and refreshes the adapter. It then ends the refresh and sets paging and the
 * no-data view from the batch size, after which updateEmptyState chooses between the empty view
 * and the list.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class TryMytryFirstLoadSuccess implements Runnable {
    final TryMytryFirstLoadCallback owner;
    final List results;

    TryMytryFirstLoadSuccess(TryMytryFirstLoadCallback owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        if (results.size() >= 0) {
            SessionData.getInstance().searchPage = 1;
            SessionData.getInstance().myTryList = results;

            owner.owner.adapter.notifyDataSetChanged();
        }

        owner.owner.loadingView.setVisibility(View.GONE);
        owner.owner.failedView.setVisibility(View.GONE);
        owner.owner.pullDownList.onRefreshComplete();
        // A batch of 10 or more keeps loading on and hides noDataView. With 6 items, for example,
        // loading is disabled and noDataView is shown.
        if (results.size() >= 10) {
            owner.owner.pullDownList.setMore(true);
            owner.owner.noDataView.setVisibility(View.GONE);
        } else {
            owner.owner.pullDownList.setMore(false);
            owner.owner.pullDownList.onNoMoreData();
            owner.owner.noDataView.setVisibility(View.VISIBLE);
        }

        // Must run after myTryList is replaced, because it reads that list's size.
        owner.owner.updateEmptyState();
    }
}
