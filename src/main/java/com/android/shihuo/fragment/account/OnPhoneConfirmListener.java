/*
 * Callback that the phone dialog calls on confirm, with itself and the trimmed number.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface OnPhoneConfirmListener {
	void onPhoneConfirm(DialogFragment fragment, String phone);
}
