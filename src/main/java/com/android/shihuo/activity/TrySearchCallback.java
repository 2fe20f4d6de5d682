package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTrySearch;

/**
 * Forwards try-search results to the activity's second handler. Both outcomes run later as posted
 * runnables, never inline.
 */
class TrySearchCallback implements ApiCallback<DataTrySearch> {
    final TaobaoProductDetailactivity activity;

    TrySearchCallback(TaobaoProductDetailactivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public void onSuccess(DataTrySearch dataTrySearch) {
        activity.handler2.post(new TrySearchUpdater(this, dataTrySearch));
    }

    @Override
    public void onError(String... as) {
        activity.handler2.post(new TrySearchErrorToast(this, as));
    }
}
