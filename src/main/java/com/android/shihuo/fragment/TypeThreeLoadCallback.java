/*
 * First-page callback for TypeThreeListFragment. It posts TypeThreeFirstLoadSuccess or
 * TypeThreeFirstLoadFailure to the fragment's handler, so the views change on that handler's
 * thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

class TypeThreeLoadCallback implements ApiCallback<List<ListItemTryMytry>>
{
    final TypeThreeListFragment owner;

    TypeThreeLoadCallback(TypeThreeListFragment owner)
    {
        this.owner = owner;
    }



    @Override
    public void onSuccess(List<ListItemTryMytry> result)
    {
        owner.handler.post(new TypeThreeFirstLoadSuccess(this, result));
    }

    @Override
    public void onError(String... values)
    {
        owner.handler.post(new TypeThreeFirstLoadFailure(this));
    }
}
