/*
 * Handles the reply to binding a phone number on UserInfoActivity: success dismisses the dialog,
 * shows a toast and puts the stored phone into phoneText in the title text colour; an error only
 * shows a toast.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.UserSessionStore;

class UserInfoPhoneBindCallback implements ApiCallback<DataUserInfoReport> {
    final UserInfoActivity activity;
    final DialogFragment dialog;

    UserInfoPhoneBindCallback(UserInfoActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(DataUserInfoReport data)
    {
        dialog.dismiss();
        Toast.makeText(activity, "\u7ed1\u5b9a\u624b\u673a\u6210\u529f", Toast.LENGTH_SHORT).show();
        String s = UserSessionStore.getUserInfo(activity).getPhone();
        // If phoneText is missing or the stored phone is empty, the label, its colour and
        // activity.phone stay unchanged, even though the success toast was already shown.
        if (activity.phoneText != null && !TextUtils.isEmpty(s))
        {
            activity.phoneText.setText(s);
            activity.phoneText.setTextColor(activity.getResources().getColor(R.color.textTitleColor));
            activity.phone = s;
        }
    }

    @Override
    public void onError(String... messages)
    {
        Toast.makeText(activity, "\u7ed1\u5b9a\u624b\u673a\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a", Toast.LENGTH_SHORT).show();
    }
}
