/*
 * Connects the Taobao account dialog to the server. On submit it reports the entered account,
 * wrapped in a callback whose success runnable later dismisses the dialog.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.fragment.account.TaobaoAccountDialogFragment;
import com.android.shihuo.fragment.account.TaobaoAccountListener;

class TaobaoBindDialogListener implements TaobaoAccountListener {

    RebateDetailActivity activity;
    TaobaoAccountDialogFragment dialog;

    TaobaoBindDialogListener(RebateDetailActivity activity,TaobaoAccountDialogFragment dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(DialogFragment inputDialog, String result) {
        //提交淘宝账号信息
        TaobaoBindCallback callback = new TaobaoBindCallback(this);
        // Only the account slot carries the user's input; -1 and empty strings are passed in all
        // the other report fields.
        ServerApi.reportUserInfo(activity, -1, "", "", "", result, "", "", "", callback);
    }
}
