/*
 * Handles a trial application failure that has no server message. It logs the same failure event
 * as ProductSubmitErrorRunnable, but leaves the dialog open and shows a fixed toast.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class ProductSubmitFailRunnable implements Runnable {

    TryApplyListener owner;

    ProductSubmitFailRunnable(TryApplyListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<String, String>();
        // The "gid" value is the session tryProductId as a string.
        params.put("gid", SessionData.getInstance().tryProductId + "");

        // The name entry is left out when the session holds no product detail.
        if (SessionData.getInstance().tryProductDetail != null)
            params.put("name", SessionData.getInstance().tryProductDetail.getName());
        StatisticsHelper.trackEvent(owner.activity, "product_submit_fail_try", params);


        Toast.makeText(owner.activity, "申请失败", Toast.LENGTH_SHORT).show();
    }
}
