package com.android.shihuo.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.util.ViewUtils;

/**
 * Applies a hot-products result to HotActivity: the grid lists SessionData.favoriteProductList.
 */
class TryProductQueryRunnable implements Runnable {
    final TryProductQueryCallback parent;
    final DataTryProductQuery query;

    TryProductQueryRunnable(TryProductQueryCallback parent, DataTryProductQuery query) {
        this.parent = parent;
        this.query = query;
    }

    @Override
    public void run()
    {
        if (query != null)
        {
            // An empty result keeps the previous list on screen.
            if (query.getList() != null && query.getList().size() > 0)
            {
                SessionData.getInstance().favoriteProductList = query.getList();
                parent.activity.adapter.notifyDataSetChanged();
            }
            // Info text from the server is shown in the empty view; without it the view is hidden.
            if (parent.activity.emptyText != null)
                if (!TextUtils.isEmpty(query.getInfo()))
                {
                    parent.activity.emptyText.setVisibility(View.VISIBLE);
                    parent.activity.emptyText.setText(query.getInfo());
                } else
                {
                    parent.activity.emptyText.setVisibility(View.GONE);
                }
        }
        // The indicator follows the shared list, not this response.
        parent.activity.refreshLayout.setRefreshing(false);
        ViewUtils.setIndicatorVisible(parent.activity.headerView,
                SessionData.getInstance().favoriteProductList.size() == 0);
    }
}
