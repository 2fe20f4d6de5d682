/*
 * Runnable that completes a submission. It closes the dialog, toasts success, saves the typed
 * number on the activity and the session item, and copies the status from the result. It then
 * switches the hint and button to the edit wording, leaving the screen as a successful edit would.
 */
package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;

class SubmitOrderSuccessTask implements Runnable {
    private final SubmitOrderNumCallback callback;
    private final DataTryUserSubmitOrderNum result;

    SubmitOrderSuccessTask(SubmitOrderNumCallback callback, DataTryUserSubmitOrderNum result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        Toast.makeText(callback.activity, "提交订单成功", Toast.LENGTH_SHORT).show();
        callback.activity.orderNum = callback.orderNum;
        SessionData.getInstance().myTryItem.setOrder_num(callback.orderNum);
        // result is dereferenced with no check, so onSuccess must deliver a non-null object.
        SessionData.getInstance().myTryItem.setStatus(result.getStatus());
        callback.activity.orderHintText.setText("订单号已提交审核，若订单号错误仍可及时修改");
        callback.activity.submitOrderButton.setText("修改订单号");
    }
}
