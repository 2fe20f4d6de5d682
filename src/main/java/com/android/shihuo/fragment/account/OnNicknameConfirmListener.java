/*
 * Callback that a nickname dialog calls on confirm, with itself and the trimmed input.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface OnNicknameConfirmListener {
	void onNicknameConfirm(DialogFragment fragment, String value);
}
