/*
 * After a failed next-page request, ends the load-more state and sets more back to true so loading
 * can be tried again.
 */
package com.android.shihuo.fragment;

class TypeThreeLoadMoreFailure implements Runnable {
    final TypeThreeLoadMoreCallback owner;

    TypeThreeLoadMoreFailure(TypeThreeLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pullDownList.onLoadMoreComplete();
        owner.owner.pullDownList.setMore(true);
    }
}
