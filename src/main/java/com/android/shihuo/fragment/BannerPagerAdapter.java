/*
 * Pager adapter for IndexFragment's banners. It takes the page count from banners and the page
 * views from bannerViews, and uses each view itself as its page's key object.
 */
package com.android.shihuo.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {
    final IndexFragment owner;

    BannerPagerAdapter(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Never reports zero pages: null or empty banners gives a count of 1.
        return owner.banners == null || owner.banners
                .size() == 0 ? 1 : owner.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it adds to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (owner.bannerViews == null || owner.bannerViews.size() == 0) {
            // When bannerViews is null or empty, nothing is added and null is returned as the page
            // object.
            return null;
        } else {
            container.addView(owner.bannerViews.get(position));
            return owner.bannerViews.get(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the page object being the view added in instantiateItem.
        container.removeView((View) object);
    }
}
