/*
 * Click listener that dismisses the given PlainFragment dialog; the UserCenterFragment reference
 * is stored but not read by onClick.
 */
package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.fragment.account.PlainFragment;

class DialogCloseClickListener implements View.OnClickListener{
	final UserCenterFragment outer;
	final PlainFragment dialog;
	
	DialogCloseClickListener(UserCenterFragment outer, PlainFragment fragment){
		this.outer = outer;
		this.dialog = fragment;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
