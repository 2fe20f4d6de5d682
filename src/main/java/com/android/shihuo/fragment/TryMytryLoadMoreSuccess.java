/*
 * Applies a next-page reply to TryMytryFragment. A non-empty batch is appended to myTryList, then
 * the batch size decides whether more can load. Unlike the first-page runnable, it does not call
 * updateEmptyState.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;

import java.util.List;

class TryMytryLoadMoreSuccess implements Runnable {
    final TryMytryLoadMoreCallback owner;
    final List items;

    TryMytryLoadMoreSuccess(TryMytryLoadMoreCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 如果查询到了数据则更新
        if (items.size() > 0) {
            SessionData.getInstance().searchPage += 1; //加载成功页数加一，动态拼凑page
            SessionData.getInstance().myTryList.addAll(items);
            owner.owner.adapter.notifyDataSetChanged();
        }

        owner.owner.pullDownList.onLoadMoreComplete();

        // Ten or more items keeps paging on. With 4 items, for example, paging ends, onNoMoreData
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
