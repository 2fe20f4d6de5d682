package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.UserSessionStore;

class UserInfoPhoneBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final android.support.v4.app.DialogFragment dialog;

    UserInfoPhoneBindCallback(UserInfoActivity userinfoactivity, android.support.v4.app.DialogFragment k1) {
        activity = userinfoactivity;
        dialog = k1;
    }

    @Override
    public void onSuccess(DataUserInfoReport datauserinforeport)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9a\u624b\u673a\u6210\u529f", 0).show();
        // The phone number comes from stored user info, not from the response. The view and field
        // change only if the view exists and that value is non-empty.
        String s = UserSessionStore.getUserInfo(activity).getPhone();
        if (activity.phoneText != null && !TextUtils.isEmpty(s))
        {
            activity.phoneText.setText(s);
            activity.phoneText.setTextColor(activity.getResources().getColor(2131034126));
            activity.phone = s;
        }
    }

    @Override
    public void onError(String... as)
    {
        Toast.makeText(activity, "\u7ed1\u5b9a\u624b\u673a\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a", 0).show();
    }
}
