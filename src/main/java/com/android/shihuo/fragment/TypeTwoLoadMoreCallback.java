/*
 * Next-page callback for TypeTwoListFragment. It posts TypeTwoLoadMoreSuccess or
 * TypeTwoLoadMoreFailure to the fragment's handler, so tryApplyList, productPage and the views
 * change on that handler's thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

class TypeTwoLoadMoreCallback implements ApiCallback<List<ListItemTryMytry>>
    {
        final TypeTwoListFragment owner;

        TypeTwoLoadMoreCallback(TypeTwoListFragment owner){
            this.owner = owner;
            }

        @Override
        public void onError(String... result)
            {
            owner.handler.post( new TypeTwoLoadMoreFailure(this) );
            }

        @Override
        public void onSuccess(List<ListItemTryMytry> result)
            {
            owner.handler.post( new TypeTwoLoadMoreSuccess(this, result) );

            }
    }
