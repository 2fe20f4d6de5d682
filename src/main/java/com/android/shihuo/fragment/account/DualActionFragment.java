/*
 * Shows the frag_dual_action dialog and wires both of its buttons to a single click listener,
 * which tells them apart by view id.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.android.shihuo.R;

public class DualActionFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;

	public static DualActionFragment newInstance() {
		return new DualActionFragment();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_dual_action, null);
		
		// setClickListener has to be called before the view is created, because the listener is
		// copied onto the buttons only at this point.
		view.findViewById(R.id.shihuo_dual_primary).setOnClickListener(clickListener);
		view.findViewById(R.id.shihuo_dual_secondary).setOnClickListener(clickListener);

		return view;
	}
}
