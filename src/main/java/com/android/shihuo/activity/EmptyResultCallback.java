/*
 * API callback that ignores both outcomes: success data and error arguments are dropped, and
 * nothing is posted to the activity.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;

class EmptyResultCallback implements ApiCallback {
    private final MytryDetailActivity activity;

    EmptyResultCallback(MytryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String... args) {
    }
}
