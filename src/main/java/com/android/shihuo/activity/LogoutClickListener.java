/*
 * Handles a click in the actions dialog on UserInfoActivity. The dialog is dismissed first, and
 * only a click on the dialog_delete view logs the user out. Logging out removes any valid Sina
 * Weibo and QZone accounts through ShareSDK, clears the stored user info and the SessionData
 * lists, shows a success toast and finishes the activity.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.fragment.account.ActionsDialogFragment;
import com.android.shihuo.session.UserSessionStore;

class LogoutClickListener implements View.OnClickListener {
    final ActionsDialogFragment fragment;
    final UserInfoActivity activity;

    LogoutClickListener(UserInfoActivity activity, ActionsDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            fragment.dismiss();
            if (activity != null && view.getId() == R.id.dialog_delete)
            {
                Platform sinaWeibo = new SinaWeibo(activity);
                // An account is removed only while its platform authorization is still valid.
                if (sinaWeibo.isValid())
                    sinaWeibo.removeAccount();
                Platform qzone = new QZone(activity);
                if (qzone.isValid())
                    qzone.removeAccount();
                UserSessionStore.clearUserInfo(activity);
                SessionData.getInstance().clearLists();
                Toast.makeText(activity, R.string.logout_success, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
        catch (Exception exception) { }
    }
}
