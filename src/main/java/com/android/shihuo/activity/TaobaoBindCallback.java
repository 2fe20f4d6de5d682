/*
 * Receives the result of reporting a Taobao account. It posts success, or failure with any error
 * strings, to the rebate detail activity's handler, which it reaches through the dialog listener.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class TaobaoBindCallback implements ApiCallback<DataUserInfoReport>{

    TaobaoBindDialogListener listener;

    TaobaoBindCallback(TaobaoBindDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(DataUserInfoReport data) {
        listener.activity.handler.post(new TaobaoBindSuccessRunnable(this));
    }

    @Override
    public void onError(String... error) {
        listener.activity.handler.post(new TaobaoBindFailRunnable(this,error));
    }
}
