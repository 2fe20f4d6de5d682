/*
 * Applies a product query result to TomorrowActivity on its handler. A non-empty list replaces
 * SessionData's searchResultList and refreshes the adapter, and any info text is shown in the
 * empty view. Afterwards the spinner stops and the indicator shows only while the shared list is
 * empty.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.util.ViewUtils;

class TomorrowQueryUpdater implements Runnable {
    final TomorrowQueryCallback parent;
    final DataTryProductQuery query;

    TomorrowQueryUpdater(TomorrowQueryCallback parent, DataTryProductQuery query) {
        this.parent = parent;
        this.query = query;
    }

    @Override
    public void run()
    {
        if (query != null)
        {
            // An empty list leaves the previous results in place, so a reload that returns nothing
            // keeps showing them.
            if (query.getList().size() > 0)
            {
                SessionData.getInstance().searchResultList = query.getList();
                parent.activity.adapter.notifyDataSetChanged();
            }
            if (parent.activity.emptyView != null)
                if (!TextUtils.isEmpty(query.getInfo()))
                {
                    // Visibility 0 is View.VISIBLE; the view with that resource id is then
                    // scrolled back to its origin.
                    parent.activity.emptyView.setVisibility(0);
                    parent.activity.emptyView.setText(query.getInfo());
                    parent.activity.findViewById(2131165833).scrollTo(0, 0);
                } else
                {
                    parent.activity.emptyView.setVisibility(8);
                }
        }
        parent.activity.refreshLayout.setRefreshing(false);
        boolean flag;
        if (SessionData.getInstance().searchResultList.size() == 0)
            flag = true;
        else
            flag = false;
        ViewUtils.setIndicatorVisible(parent.activity.rootView, flag);
    }
}
