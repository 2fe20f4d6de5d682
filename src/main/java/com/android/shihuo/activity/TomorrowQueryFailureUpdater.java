/*
 * Restores TomorrowActivity after a failed product query: it hides the empty view (visibility 8 is
 * View.GONE) and stops the refresh spinner.
 */
package com.android.shihuo.activity;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.ViewUtils;

class TomorrowQueryFailureUpdater implements Runnable {
    final TomorrowQueryCallback parent;

    TomorrowQueryFailureUpdater(TomorrowQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (parent.activity.emptyView != null)
            parent.activity.emptyView.setVisibility(8);
        parent.activity.refreshLayout.setRefreshing(false);
        boolean flag;
        // A failure does not clear the shared list, so an earlier successful load keeps the
        // indicator off.
        if (SessionData.getInstance().searchResultList.size() == 0)
            flag = true;
        else
            flag = false;
        ViewUtils.setIndicatorVisible(parent.activity.rootView, flag);
    }
}
