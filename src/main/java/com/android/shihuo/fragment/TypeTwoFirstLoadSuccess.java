/*
 * Applies a first-page reply to TypeTwoListFragment. A non-empty reply resets productPage to 1 and
 * replaces tryApplyList. Then the list is shown, the progress and retry views are hidden, the
 * refresh ends, and paging is set from the batch size.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class TypeTwoFirstLoadSuccess implements Runnable {
    final TypeTwoLoadCallback owner;
    final List items;

    TypeTwoFirstLoadSuccess(TypeTwoLoadCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 如果查询到了数据则更新
        if (items.size() > 0) {
            // Only a non-empty reply is stored, so an empty one keeps the previous tryApplyList
            // and productPage.
            SessionData.getInstance().productPage = 1;
            SessionData.getInstance().tryApplyList = items;
            owner.owner.adapter.notifyDataSetChanged();
        }

        owner.owner.pullDownList.setVisibility(View.VISIBLE);
        owner.owner.emptyView.setVisibility(View.GONE);
        owner.owner.retryView.setVisibility(View.GONE);
        owner.owner.pullDownList.onRefreshComplete();
        // Ten or more items keeps paging on and hides noDataView. With 3 items, for example,
        // paging ends and noDataView is shown.
        if (items.size() >= 10) {
            owner.owner.pullDownList.setMore(true);
            owner.owner.noDataView.setVisibility(View.GONE);
        } else {
            owner.owner.pullDownList.setMore(false);
            owner.owner.pullDownList.onNoMoreData();
            owner.owner.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
