/*
 * Handles the reply to a nickname change on UserInfoActivity. Success dismisses the dialog, shows
 * a toast and refreshes nicknameText from the user info held by UserSessionStore. An error only
 * shows a toast and leaves the dialog open.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.session.UserSessionStore;
import app.common.base.util.text.StringChecker;

class UserInfoNicknameCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final DialogFragment dialog;

    UserInfoNicknameCallback(UserInfoActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(DataUserInfoReport data)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
        // The new value is read from the user info stored in UserSessionStore, not from the
        // response data passed to this method.
        DataUserQueryUserInfo userInfo = UserSessionStore.getUserInfo(activity);
        if (!StringChecker.isEmpty(userInfo.getNickname()))
        {
            activity.nicknameText.setText(userInfo.getNickname());
            activity.nickname = userInfo.getNickname();
        } else
        {
            // Without a nickname, show the user id instead
            DataUserLoginAndRegister loginResult = UserSessionStore.getLoginResult(activity);
            // In this branch activity.nickname keeps its old value and only the label changes; for
            // example, a uid of 1024 is shown as "1024".
            activity.nicknameText.setText(String.valueOf(loginResult.getUid()));
        }
    }

    @Override
    public void onError(String... messages)
    {
        Toast.makeText(activity, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
    }
}
