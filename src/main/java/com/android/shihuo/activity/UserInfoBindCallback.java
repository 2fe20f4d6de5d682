/*
 * Handles the result of an account bind request. Success dismisses the progress dialog, shows a
 * toast and refreshes the account label. An error shows the first message given, or a default
 * text.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.UserSessionStore;

class UserInfoBindCallback implements ApiCallback<DataUserInfoReport> {
  final UserInfoActivity activity;
  final DialogFragment progressDialog;

  UserInfoBindCallback(UserInfoActivity activity, DialogFragment progressDialog) {
    this.activity = activity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onSuccess(DataUserInfoReport data) {
    progressDialog.dismiss();
    Toast.makeText(activity, "绑定京东账号成功", Toast.LENGTH_SHORT).show();
    // The account is read from UserSessionStore rather than from the response, so the label
    // changes only if the stored user info holds a non-empty account.
    String account = UserSessionStore.getUserInfo(activity).getJd_account();
    if (activity.jdText != null && !TextUtils.isEmpty(account)) {
      activity.jdText.setText(account);
      activity.jdText.setTextColor(activity.getResources().getColor(R.color.textTitleColor));
      activity.jdAccount = account;
    }
  }

  @Override
  public void onError(String... msg) {
    String message = "绑定京东账号失败，请重新绑定";
    // A null or empty message array falls back to the default text.
    if (msg != null && msg.length >= 1) {
      message = msg[0];
    }
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }
}
