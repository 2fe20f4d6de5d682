/*
 * Next-page callback for TypeThreeListFragment. It posts TypeThreeLoadMoreSuccess or
 * TypeThreeLoadMoreFailure to the fragment's handler, so the list and views change on that
 * handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

class TypeThreeLoadMoreCallback implements ApiCallback<List<ListItemTryMytry>> {
    final TypeThreeListFragment owner;

    TypeThreeLoadMoreCallback(TypeThreeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<ListItemTryMytry> result) {
        owner.handler.post(new TypeThreeLoadMoreSuccess(this, result));
    }

    @Override
    public void onError(String... result) {
        owner.handler.post(new TypeThreeLoadMoreFailure(this));
    }
}
