package com.android.shihuo.activity;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.android.shihuo.entity.data.DataTrySearch;

class TrySearchUpdater implements Runnable {
    final TrySearchCallback parent;
    final DataTrySearch search;

    TrySearchUpdater(TrySearchCallback trysearchcallback, DataTrySearch datatrysearch) {
        parent = trysearchcallback;
        search = datatrysearch;
    }

    @Override
    public void run()
    {
        // Set to true before any view is touched; the error path sets it back to false.
        parent.activity.pendingFlag = true;
        // Options are built fresh for each update and then passed to the image load below.
        d_2 configbuilder = (new f_2()).a(new com.a.a.b.c.b(8)).a();
        g_2.a().a(search.getSearch_img(), parent.activity.headerImage, configbuilder);
        parent.activity.titleText.setText(search.getPrice_range());
        parent.activity.noticeText.setText(search.getStore_name());
        parent.activity.priceText.setText(search.getRegion());
    }
}
