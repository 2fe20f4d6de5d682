package com.android.shihuo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.UserSessionStore;

class UserInfoTaobaoBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final android.support.v4.app.DialogFragment dialog;

    UserInfoTaobaoBindCallback(UserInfoActivity userinfoactivity, android.support.v4.app.DialogFragment k1) {
        activity = userinfoactivity;
        dialog = k1;
    }

    @Override
    public void onSuccess(DataUserInfoReport datauserinforeport)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9a\u6dd8\u5b9d\u8d26\u53f7\u6210\u529f", 0).show();
        // The account comes from stored user info, not the response; an empty value leaves the
        // view and field untouched.
        String s = UserSessionStore.getUserInfo(activity).getTb_account();
        if (activity.taobaoText != null && !TextUtils.isEmpty(s))
        {
            activity.taobaoText.setText(s);
            activity.taobaoText.setTextColor(activity.getResources().getColor(2131034126));
            activity.taobaoAccount = s;
        }
    }

    @Override
    public void onError(String... as)
    {
        String s = "\u7ed1\u5b9a\u6dd8\u5b9d\u8d26\u53f7\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
        // Unlike the phone callback, a failure here shows the first server message when one is
        // given, even an empty one.
        if (as != null && as.length >= 1)
            s = as[0];
        Toast.makeText(activity, s, 0).show();
    }
}
