/*
 * After a failed next-page request, ends the load-more state and sets more back to true so another
 * attempt is possible.
 */
package com.android.shihuo.fragment;

class TryMytryLoadMoreFailure implements Runnable {
    final TryMytryLoadMoreCallback owner;

    TryMytryLoadMoreFailure(TryMytryLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pullDownList.onLoadMoreComplete();
        owner.owner.pullDownList.setMore(true);
    }
}
