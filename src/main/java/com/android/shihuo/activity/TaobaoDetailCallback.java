/*
 * Callback for the order-confirm request: success sets the session try item's status to 40 without
 * touching the UI, and errors are ignored.
 */
package com.android.shihuo.activity;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;

class TaobaoDetailCallback implements ApiCallback {
    private final TaobaoDetailClickListener listener;

    TaobaoDetailCallback(TaobaoDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        SessionData.getInstance().myTryItem.setStatus(40);
    }

    @Override
    public void onError(String... args) {
    }
}
