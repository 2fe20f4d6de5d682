/*
 * Applies a try-product next-page reply: a non-empty list is appended to
 * SessionData.productQueryList and homePage advances. Load-more then ends and either stays on, or
 * stops for fewer than 8 items, with the footer shown and an event logged.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.util.StatisticsHelper;

class TryMoreSuccessTask implements Runnable {

    final TryMoreCallback callback;

    final DataTryProductQuery query;

    TryMoreSuccessTask(TryMoreCallback callback, DataTryProductQuery query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        if (query != null && query.getList().size() > 0) {
            SessionData.getInstance().homePage++;
            SessionData.getInstance().productQueryList.addAll(query.getList());
            callback.owner.listAdapter.notifyDataSetChanged();
        }
        callback.owner.tryList.onLoadMoreComplete();
        // Example: 8 items keep load-more on; 3 items are still appended but end the list; a null
        // query appends nothing and ends it.
        if (query == null || query.getList().size() < 8) {
            callback.owner.tryList.setMore(false);
            callback.owner.tryList.onNoMoreData();
            callback.owner.footerView.setVisibility(View.VISIBLE);
            if (callback.owner.getActivity() != null) {
                StatisticsHelper.trackEvent(callback.owner.getActivity(), "list_try_finish", null);
            }
        } else {
            callback.owner.tryList.setMore(true);
        }
    }

}
