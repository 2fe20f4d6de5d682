/*
 * After a failed load-more for the owner's fragment, ends the list's load-more state and sets more
 * back to true so loading can be tried again.
 */
package com.android.shihuo.fragment;

class LoadMoreFailureTask implements Runnable {
    final RebateTypeTwoMoreCallback owner;

    LoadMoreFailureTask(RebateTypeTwoMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.pullDownListView.onLoadMoreComplete();
        owner.fragment.pullDownListView.setMore(true);
    }
}
