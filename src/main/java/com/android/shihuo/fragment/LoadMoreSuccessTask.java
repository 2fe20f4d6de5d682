/*
 * Applies one load-more reply for the owner's fragment. A non-empty batch is appended to
 * rebateRecordList and advances rebateRecordPage, then the batch size decides whether the list may
 * load more.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class LoadMoreSuccessTask implements Runnable {
    final RebateTypeTwoMoreCallback owner;
    final List items;

    LoadMoreSuccessTask(RebateTypeTwoMoreCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The page counter moves only when items arrived, so an empty reply leaves the next
        // request on the same page.
        if (items.size() > 0) {
            SessionData.getInstance().rebateRecordPage++;
            SessionData.getInstance().rebateRecordList.addAll(items);
            owner.fragment.adapter.notifyDataSetChanged();
        }

        owner.fragment.pullDownListView.onLoadMoreComplete();
        // Ten or more items keeps loading on. With 7 items, for example, loading is turned off,
        // onNoMoreData is called and footerView is shown.
        if (items.size() >= 10) {
            owner.fragment.pullDownListView.setMore(true);
        } else {
            owner.fragment.pullDownListView.setMore(false);
            owner.fragment.pullDownListView.onNoMoreData();
            owner.fragment.footerView.setVisibility(View.VISIBLE);
        }
    }
}
