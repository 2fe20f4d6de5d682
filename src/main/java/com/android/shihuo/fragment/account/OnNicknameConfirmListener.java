package com.android.shihuo.fragment.account;

public interface OnNicknameConfirmListener {
	/**
	 * Receives the dialog itself and the trimmed nickname text.
	 */
	void onNicknameConfirm(android.support.v4.app.DialogFragment fragment, String value);
}
