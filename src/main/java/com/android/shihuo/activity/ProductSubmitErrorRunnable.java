/*
 * Runs on the activity handler after a trial application fails with a server message. It logs a
 * failure statistics event, closes the owner's dialog, then shows that message as a toast.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class ProductSubmitErrorRunnable implements Runnable{

    TryApplyListener owner;
    String message;

    ProductSubmitErrorRunnable(TryApplyListener owner,String message){
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        // gid is the session's tryProductId as text. The name entry is added only when product
        // details are loaded, so the event may go out without it.
        params.put("gid", SessionData.getInstance().tryProductId + "");
        if (SessionData.getInstance().tryProductDetail != null)
            params.put("name", SessionData.getInstance().tryProductDetail.getName());
        StatisticsHelper.trackEvent(owner.activity, "product_submit_fail_try", params);

        owner.dialog.dismiss();
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
