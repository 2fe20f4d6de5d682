/*
 * Click handler for the banner: passes the owning fragment's activity and its current bannerTitle,
 * which page changes keep updated, to ActionLinkHandler.handleLink.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.util.ActionLinkHandler;

class BannerClickListener implements View.OnClickListener {
    final IndexFragment owner;

    BannerClickListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ActionLinkHandler.getInstance().handleLink(owner.getActivity(), owner.bannerTitle);
    }
}
