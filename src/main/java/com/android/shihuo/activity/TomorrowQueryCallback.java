/*
 * Routes the product query result for TomorrowActivity to its handler: success posts
 * TomorrowQueryUpdater with the data, and any error posts TomorrowQueryFailureUpdater without the
 * messages.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryProductQuery;

class TomorrowQueryCallback implements ApiCallback<DataTryProductQuery> {
    final TomorrowActivity activity;

    TomorrowQueryCallback(TomorrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataTryProductQuery data) {
        activity.handler.post(new TomorrowQueryUpdater(this, data));
    }

    @Override
    public void onError(String... as) {
        activity.handler.post(new TomorrowQueryFailureUpdater(this));
    }
}
