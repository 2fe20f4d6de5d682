package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.ViewUtils;

/**
 * Failure path of the hot-products query: stops the refresh and hides the empty text.
 */
class HideProgressRunnable implements Runnable {
    final TryProductQueryCallback parent;

    HideProgressRunnable(TryProductQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (parent.activity.emptyText != null)
            parent.activity.emptyText.setVisibility(View.GONE);
        parent.activity.refreshLayout.setRefreshing(false);
        // An earlier list stays on screen, so the indicator shows only if the list is still empty.
        ViewUtils.setIndicatorVisible(parent.activity.headerView,
                SessionData.getInstance().favoriteProductList.size() == 0);
    }
}
