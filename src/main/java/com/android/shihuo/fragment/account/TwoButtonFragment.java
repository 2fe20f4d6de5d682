/*
 * Shows the frag_two_button dialog and sends taps on both buttons to one click listener supplied
 * by the caller.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.android.shihuo.R;

public class TwoButtonFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;

	public static TwoButtonFragment newInstance() {
		return new TwoButtonFragment();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_two_button, null);
		
		// The listener is attached only during view creation, so it must be set first; if it is
		// null, neither button has a click handler.
		view.findViewById(R.id.shihuo_button_primary).setOnClickListener(clickListener);
		view.findViewById(R.id.shihuo_button_secondary).setOnClickListener(clickListener);

		return view;
	}
}
