/*
 * Applies a next-page reply to TypeTwoListFragment. A non-empty batch is appended to tryApplyList
 * and advances productPage, then the batch size decides whether more can load.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class TypeTwoLoadMoreSuccess implements Runnable {
    final TypeTwoLoadMoreCallback owner;
    final List items;

    TypeTwoLoadMoreSuccess(TypeTwoLoadMoreCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 如果查询到了数据则更新
        if (items.size() > 0) {
            SessionData.getInstance().productPage += 1;
            SessionData.getInstance().tryApplyList.addAll(items);
            owner.owner.adapter.notifyDataSetChanged();
        }

        owner.owner.pullDownList.onLoadMoreComplete();

        // Ten or more items keeps paging on. With 5 items, for example, paging ends, onNoMoreData
        // is called and noDataView is shown.
        if (items.size() >= 10) {
            owner.owner.pullDownList.setMore(true);
        } else {
            owner.owner.pullDownList.setMore(false);
            owner.owner.pullDownList.onNoMoreData();
            owner.owner.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
