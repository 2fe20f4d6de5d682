/*
 * Routes the try search result to the activity's searchHandler: success posts TrySearchUpdater
 * with the data, and an error posts TrySearchErrorToast with the messages.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTrySearch;

class TrySearchCallback implements ApiCallback<DataTrySearch> {
    final TaobaoProductDetailactivity activity;

    TrySearchCallback(TaobaoProductDetailactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataTrySearch dataTrySearch) {
        activity.searchHandler.post(new TrySearchUpdater(this, dataTrySearch));
    }

    @Override
    public void onError(String... messages) {
        activity.searchHandler.post(new TrySearchErrorToast(this, messages));
    }
}
