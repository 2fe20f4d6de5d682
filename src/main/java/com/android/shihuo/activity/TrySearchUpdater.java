/*
 * Fills the search assistant header from a try search result, running on searchHandler. It sets
 * assistantShown, loads the search image into headerImage with rounded corners, and copies the
 * price range, store name and region into their text views.
 */
package com.android.shihuo.activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.android.shihuo.entity.data.DataTrySearch;

class TrySearchUpdater implements Runnable {
    final TrySearchCallback parent;
    final DataTrySearch search;

    TrySearchUpdater(TrySearchCallback parent, DataTrySearch search) {
        this.parent = parent;
        this.search = search;
    }

    @Override
    public void run()
    {
        parent.activity.assistantShown = true;
        // RoundedBitmapDisplayer(8) draws the image with an 8-pixel corner radius.
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(8)).build();
        ImageLoader.getInstance().displayImage(search.getSearch_img(), parent.activity.headerImage, options);
        parent.activity.priceRangeText.setText(search.getPrice_range());
        parent.activity.storeText.setText(search.getStore_name());
        parent.activity.regionText.setText(search.getRegion());
    }
}
