package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.util.ActionLinkHandler;

/**
 * A tap on a home topic image opens that topic's link.
 */
class TopicClickListener implements View.OnClickListener {
    final IndexFragment owner;
    final String link;

    TopicClickListener(IndexFragment owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        ActionLinkHandler.getInstance().handleLink(owner.getActivity(), link);
    }
}
