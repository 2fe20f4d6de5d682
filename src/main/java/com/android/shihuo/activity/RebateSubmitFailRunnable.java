/*
 * Handles a failed rebate order-number submit on the activity handler. It logs a failure event
 * with the product id, plus the name when the detail is loaded, then toasts the server message or
 * a fixed fallback. The input dialog stays open.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class RebateSubmitFailRunnable implements Runnable {

    RebateSubmitCallback callback;
    String[] error;

    RebateSubmitFailRunnable(RebateSubmitCallback callback, String[] error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        // "rid" is the session rebateProductId as a string.
        params.put("rid", SessionData.getInstance().rebateProductId + "");
        if (SessionData.getInstance().rebateProductDetail != null)
            params.put("name", SessionData.getInstance().rebateProductDetail.getName());
        StatisticsHelper.trackEvent(callback.activity, "product_submit_fail_rebate", params);

        String errorMessage = "提交订单号失败！";
        // The first error string replaces the fixed text only when it is non-empty; a null array,
        // zero length, or null or empty first entry keeps the default.
        if (error != null && error.length >= 1 && !TextUtils.isEmpty(error[0])) {
            errorMessage = error[0];
        }
        Toast.makeText(callback.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
