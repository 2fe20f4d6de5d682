package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;

/**
 * Edits the order number of one of my rebates. Keeps the entered number, so the screen and the
 * rebate item show it on success. Both outcomes are posted to the activity's handler; on failure the
 * dialog stays open.
 */
class RebateOrderNumCallback implements ApiCallback<DataRebateSubmitOrderNum> {
    final MyRebateDetailActivity activity;
    final DialogFragment dialog;
    final String orderNum;

    RebateOrderNumCallback(MyRebateDetailActivity activity, DialogFragment dialog, String orderNum) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderNum = orderNum;
    }

    @Override
    public void onSuccess(DataRebateSubmitOrderNum data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Toast.makeText(activity, "修改订单成功", Toast.LENGTH_SHORT).show();
                activity.orderNumber.setText(orderNum);
                activity.rebate.setOrder_num(orderNum);
            }
        });
    }

    @Override
    public void onError(final String... args) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // A non-empty first server message wins. Otherwise the default text is shown.
                String message = args != null && args.length >= 1
                        && !TextUtils.isEmpty(args[0]) ? args[0] : "修改订单号失败";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
