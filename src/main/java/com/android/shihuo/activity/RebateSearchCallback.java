/*
 * Routes the rebate search result to the activity's searchHandler: success posts
 * RebateSearchUpdater with the data, and an error posts RebateSearchErrorToast with the messages.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateSearch;

class RebateSearchCallback implements ApiCallback<DataRebateSearch> {
    final TaobaoProductDetailactivity activity;

    RebateSearchCallback(TaobaoProductDetailactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataRebateSearch dataRebateSearch) {
        activity.searchHandler.post(new RebateSearchUpdater(this, dataRebateSearch));
    }

    @Override
    public void onError(String... messages) {
        activity.searchHandler.post(new RebateSearchErrorToast(this, messages));
    }
}
