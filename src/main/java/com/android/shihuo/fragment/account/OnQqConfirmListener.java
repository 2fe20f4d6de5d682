/*
 * Callback that the QQ dialog calls on confirm, with itself and the trimmed input.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface OnQqConfirmListener {
	void onQqConfirm(DialogFragment fragment, String value);
}
