package com.android.shihuo.fragment.account;

public interface OnPhoneConfirmListener {
	/**
	 * Receives the dialog that confirmed and the trimmed phone text.
	 */
	void onPhoneConfirm(android.support.v4.app.DialogFragment fragment, String phone);
}
