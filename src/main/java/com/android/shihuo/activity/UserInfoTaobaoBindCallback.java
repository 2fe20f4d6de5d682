/*
 * Handles the reply to binding a Taobao account on UserInfoActivity. Success dismisses the dialog,
 * shows a toast and puts the stored account into taobaoText in the title colour. An error toasts
 * the server's first message or a default.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.UserSessionStore;

class UserInfoTaobaoBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final DialogFragment dialog;

    UserInfoTaobaoBindCallback(UserInfoActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(DataUserInfoReport data)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9a\u6dd8\u5b9d\u8d26\u53f7\u6210\u529f", Toast.LENGTH_SHORT).show();
        String s = UserSessionStore.getUserInfo(activity).getTb_account();
        // If taobaoText is missing or the stored account is empty, the label and taobaoAccount
        // stay as they were.
        if (activity.taobaoText != null && !TextUtils.isEmpty(s))
        {
            activity.taobaoText.setText(s);
            activity.taobaoText.setTextColor(activity.getResources().getColor(R.color.textTitleColor));
            activity.taobaoAccount = s;
        }
    }

    @Override
    public void onError(String... messages)
    {
        String s = "\u7ed1\u5b9a\u6dd8\u5b9d\u8d26\u53f7\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
        // Any non-empty array replaces the default with its first entry, even when that entry is
        // empty.
        if (messages != null && messages.length >= 1)
            s = messages[0];
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
