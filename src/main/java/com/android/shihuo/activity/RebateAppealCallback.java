/*
 * Reports the result of a rebate appeal. Each outcome posts a fixed toast to the rebate detail
 * activity's handler, so the toast is made on that handler's thread.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateAppeal;

/**
 * Appeal of one of my rebates. Each outcome only shows a toast on the activity's handler.
 */
class RebateAppealCallback implements ApiCallback<DataRebateAppeal> {
    final MyRebateDetailActivity activity;

    RebateAppealCallback(MyRebateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataRebateAppeal data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "申诉成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onError(String... args) {
        // The server's messages are not read; every failure shows the same appeal-failed text.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "申诉失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
