/*
 * After a failed next-page request, ends the load-more state and sets more back to true so loading
 * can be tried again.
 */
package com.android.shihuo.fragment;

class TypeTwoLoadMoreFailure implements Runnable {
    final TypeTwoLoadMoreCallback owner;

    TypeTwoLoadMoreFailure(TypeTwoLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pullDownList.onLoadMoreComplete();
        owner.owner.pullDownList.setMore(true);
    }
}
