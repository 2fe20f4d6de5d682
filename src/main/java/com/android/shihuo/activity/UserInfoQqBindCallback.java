/*
 * Handles the reply to binding QQ on UserInfoActivity: success dismisses the dialog, shows a
 * toast, puts the QQ value from the response into qqText in the title colour and stores it in
 * activity.qq.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;

class UserInfoQqBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final DialogFragment dialog;

    UserInfoQqBindCallback(UserInfoActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(DataUserInfoReport data)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9aQQ\u6210\u529f", Toast.LENGTH_SHORT).show();
        // Unlike the phone and Taobao callbacks, the value comes from the response data itself and
        // is applied without an empty check.
        activity.qqText.setText(data.getQq());
        activity.qqText.setTextColor(activity.getResources().getColor(R.color.textTitleColor));
        activity.qq = data.getQq();
    }

    @Override
    public void onError(String... messages)
    {
        Toast.makeText(activity, "\u7ed1\u5b9aQQ\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a", Toast.LENGTH_SHORT).show();
    }
}
