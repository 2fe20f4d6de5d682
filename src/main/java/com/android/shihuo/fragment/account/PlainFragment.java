/*
 * Shows the frag_plain dialog with one primary view wired to the caller's click listener.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.android.shihuo.R;

public class PlainFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;

	public static PlainFragment newInstance() {
		return new PlainFragment();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_plain, null);
		// The listener is copied only here, so setClickListener must run before the view is
		// created to take effect.
		view.findViewById(R.id.shihuo_plain_primary).setOnClickListener(clickListener);
		return view;
	}
}
