package com.android.shihuo.activity;

import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.session.UserSessionStore;

class UserInfoNicknameCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final android.support.v4.app.DialogFragment dialog;

    UserInfoNicknameCallback(UserInfoActivity userinfoactivity, android.support.v4.app.DialogFragment k1) {
        activity = userinfoactivity;
        dialog = k1;
    }

    @Override
    public void onSuccess(DataUserInfoReport datauserinforeport)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u4fee\u6539\u6210\u529f", 0).show();
        // Reads the stored user info after the update, not the response body.
        DataUserQueryUserInfo datauserqueryuserinfo = UserSessionStore.getUserInfo(activity);
        if (!app.common.base.util.text.StringChecker.isEmpty(datauserqueryuserinfo.getNickname()))
        {
            activity.nicknameText.setText(datauserqueryuserinfo.getNickname());
            activity.nickname = datauserqueryuserinfo.getNickname();
        } else
        {
            // Without a nickname, show the user id instead
            DataUserLoginAndRegister datauserloginandregister = UserSessionStore.getLoginResult(activity);
            // Only the text changes here; the nickname field keeps its previous value.
            // String.valueOf matters because setText with an int is taken as a resource id.
            activity.nicknameText.setText(String.valueOf(datauserloginandregister.getUid()));
        }
    }

    @Override
    public void onError(String... as)
    {
        Toast.makeText(activity, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", 0).show();
    }
}
