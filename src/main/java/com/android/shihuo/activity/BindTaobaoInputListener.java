/*
 * Receives the account typed into the Taobao account dialog and sends it to the server through
 * ServerApi.reportUserInfo. The result goes to BindTaobaoCallback, whose success task later
 * dismisses the stored dialog.
 */
package com.android.shihuo.activity;

import android.support.v4.app.DialogFragment;

import com.android.shihuo.api.ServerApi;
import com.android.shihuo.fragment.account.TaobaoAccountDialogFragment;
import com.android.shihuo.fragment.account.TaobaoAccountListener;

class BindTaobaoInputListener implements TaobaoAccountListener {
    final ProductDetailActivity activity;
    final TaobaoAccountDialogFragment dialog;

    BindTaobaoInputListener(ProductDetailActivity activity, TaobaoAccountDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(DialogFragment inputDialog, String account) {
        // Only the account carries data; the remaining fields are sent as -1 and empty strings.
        ServerApi.reportUserInfo(activity, -1, "", "", "", account, "", "", "",
                new BindTaobaoCallback(this));
    }
}
