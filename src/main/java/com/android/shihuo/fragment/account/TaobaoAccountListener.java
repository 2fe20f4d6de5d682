/*
 * Callback taking the originating dialog and the trimmed Taobao account name.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface TaobaoAccountListener {
    public void onSubmit(DialogFragment dialog, String taobaoAccount);
}
