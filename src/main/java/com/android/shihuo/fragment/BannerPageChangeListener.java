/*
 * Keeps IndexFragment in step with the banner pager. On each page selection it stores that
 * banner's link in bannerTitle, which BannerClickListener later opens, sets isPaused, and repaints
 * the dot indicators.
 */
package com.android.shihuo.fragment;

import android.support.v4.view.ViewPager;

import com.android.shihuo.R;
import com.android.shihuo.entity.listitem.ListItemIndexBanners;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexFragment owner;

    BannerPageChangeListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (owner.banners == null || owner.banners.size() == 0) {
            return;
        }

        try {
            ListItemIndexBanners index = (ListItemIndexBanners) owner.banners.get(position);
            owner.bannerTitle = index.getLink();
        } catch (Exception e) {
            // On any exception while reading the item, the title is replaced, so it does not keep
            // the previous banner's link.
            owner.bannerTitle = "";
        }

        owner.isPaused = true;
        // Each pass marks dotViews[position] selected and resets every other dot, so position must
        // be below dotViews.length. With 3 dots and position 1, dot 1 is selected and dots 0 and 2
        // are plain.
        for (int i = 0; i < owner.dotViews.length; i++) {
            owner.dotViews[position]
                    .setBackgroundResource(R.drawable.dot_selected);
            if (position != i) {
                owner.dotViews[i].setBackgroundResource(R.drawable.dot);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
