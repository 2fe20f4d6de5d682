package com.android.shihuo.fragment.account;

public interface OnQqConfirmListener {
	/**
	 * Receives the dialog itself and the trimmed text, with no format check applied.
	 */
	void onQqConfirm(android.support.v4.app.DialogFragment fragment, String value);
}
