package com.android.shihuo.activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
        DisplayImageOptions configbuilder = (new DisplayImageOptions.Builder()).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(8)).build();
        ImageLoader.getInstance().displayImage(search.getSearch_img(), parent.activity.headerImage, configbuilder);
        parent.activity.titleText.setText(search.getPrice_range());
        parent.activity.noticeText.setText(search.getStore_name());
        parent.activity.priceText.setText(search.getRegion());
    }
}
