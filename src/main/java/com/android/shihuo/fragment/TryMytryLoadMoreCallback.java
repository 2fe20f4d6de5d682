/*
 * Callback for TryMytryFragment.loadNextPage. It posts TryMytryLoadMoreSuccess or
 * TryMytryLoadMoreFailure to the fragment's handler, so the list, page counter and views change on
 * that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

class TryMytryLoadMoreCallback implements ApiCallback<List<ListItemTryMytry>> {

    final TryMytryFragment owner;

    TryMytryLoadMoreCallback(TryMytryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String... result) {
        owner.handler.post(new TryMytryLoadMoreFailure(this));
    }

    @Override
    public void onSuccess(List<ListItemTryMytry> result) {
        owner.handler.post(new TryMytryLoadMoreSuccess(this, result));

    }
}
