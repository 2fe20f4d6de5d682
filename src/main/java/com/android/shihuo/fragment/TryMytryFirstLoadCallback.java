/*
 * Receives the result of TryMytryFragment.loadFirstPage and posts a success or failure runnable to
 * the fragment's handler, so the views are updated on that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

class TryMytryFirstLoadCallback implements ApiCallback<List<ListItemTryMytry>>
    {
        final TryMytryFragment owner;

        TryMytryFirstLoadCallback(TryMytryFragment owner)
        {
            this.owner = owner;
        }

        @Override
        public void onSuccess(List<ListItemTryMytry> result)
        {
            owner.handler.post(new TryMytryFirstLoadSuccess(this, result));
        }

        @Override
        public void onError(String... result)
        {
            owner.handler.post(new TryMytryFirstLoadFailure(this));
        }
    }
