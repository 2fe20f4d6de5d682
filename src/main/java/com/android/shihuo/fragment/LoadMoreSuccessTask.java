package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

/**
 * Applies a loaded page of rebate records on the handler thread. rebateRecordPage advances only
 * when items arrived, so an empty reply leaves it unchanged.
 */
class LoadMoreSuccessTask implements Runnable {
    final RebateTypeTwoMoreCallback owner;
    final List items;

    LoadMoreSuccessTask(RebateTypeTwoMoreCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (items.size() > 0) {
            SessionData.getInstance().rebateRecordPage++;
            SessionData.getInstance().rebateRecordList.addAll(items);
            owner.fragment.adapter.notifyDataSetChanged();
        }

        owner.fragment.pullDownList.onLoadMoreComplete();
        // A full page of 10 keeps load-more on; fewer ends paging.
        if (items.size() >= 10) {
            owner.fragment.pullDownList.setMore(true);
        } else {
            owner.fragment.pullDownList.setMore(false);
            owner.fragment.pullDownList.onNoMoreData();
            owner.fragment.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
