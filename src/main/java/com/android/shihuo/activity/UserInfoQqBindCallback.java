package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class UserInfoQqBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final android.support.v4.app.DialogFragment dialog;

    UserInfoQqBindCallback(UserInfoActivity userinfoactivity, android.support.v4.app.DialogFragment k1) {
        activity = userinfoactivity;
        dialog = k1;
    }

    @Override
    public void onSuccess(DataUserInfoReport datauserinforeport)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9aQQ\u6210\u529f", 0).show();
        // Unlike the phone and Taobao callbacks, the QQ value comes from the response and is
        // applied without an emptiness check.
        activity.qqText.setText(datauserinforeport.getQq());
        activity.qqText.setTextColor(activity.getResources().getColor(2131034126));
        activity.qq = datauserinforeport.getQq();
    }

    @Override
    public void onError(String... as)
    {
        Toast.makeText(activity, "\u7ed1\u5b9aQQ\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a", 0).show();
    }
}
