/*
 * Handles a successful rebate order-number submit. It closes the input dialog, logs a success
 * event, marks the session's product as applied, relabels the apply button, and shows a toast.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class RebateSubmitSuccessRunnable implements Runnable {

    RebateSubmitCallback callback;

    RebateSubmitSuccessRunnable(RebateSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("rid", SessionData.getInstance().rebateProductId + "");
        if (SessionData.getInstance().rebateProductDetail != null)
            params.put("name", SessionData.getInstance().rebateProductDetail.getName());
        StatisticsHelper.trackEvent(callback.activity, "product_submit_success_rebate", params);

        // Uses the detail record that RebateDetailUpdateRunnable stored in the session. After
        // apply is set to 1, the label chosen below is always the submitted text.
        SessionData.getInstance().rebateProductDetail.setApply(1);
        String applyString = SessionData.getInstance().rebateProductDetail.getApply() == 1 ? "已提交订单号" : "提交订单号";
        callback.activity.applyButton.setText(applyString);

        Toast.makeText(callback.activity, "提交订单成功！", Toast.LENGTH_SHORT).show();
    }
}
