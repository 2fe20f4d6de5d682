/*
 * Runnable that applies a successful order-number edit. It closes the dialog, toasts, and stores
 * the entered number on the activity and the session item. It takes the new status from the server
 * result and sets the hint and button to their edit wording.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;

class EditOrderSuccessTask implements Runnable {
    private final EditOrderNumCallback callback;
    private final DataTryUserSubmitOrderNum result;

    EditOrderSuccessTask(EditOrderNumCallback callback, DataTryUserSubmitOrderNum result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        Toast.makeText(callback.activity, "修改订单成功", Toast.LENGTH_SHORT).show();
        callback.activity.orderNum = callback.orderNum;
        SessionData.getInstance().myTryItem.setOrder_num(callback.orderNum);
        // result is dereferenced here with no null check, so onSuccess must deliver a non-null
        // object.
        SessionData.getInstance().myTryItem.setStatus(result.getStatus());
        callback.activity.orderHintText.setText("订单号已提交审核，若订单号错误仍可及时修改");
        callback.activity.submitOrderButton.setText("修改订单号");
    }
}
