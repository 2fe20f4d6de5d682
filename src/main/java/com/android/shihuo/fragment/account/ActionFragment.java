/*
 * Shows the frag_action dialog and sends taps on its confirm view, the mobile layout and the
 * account button to one click listener supplied by the caller.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.android.shihuo.R;

public class ActionFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;
	private static boolean enabled;

	/**
	 * The flag goes into a static field, so all instances share it and the latest call wins.
	 */
	public static ActionFragment newInstance(boolean enabled) {
		ActionFragment.enabled = enabled;
		return new ActionFragment();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_action, null);
		
		// The listener is attached only here, so setClickListener must be called before the view
		// is created.
		view.findViewById(R.id.user_confirm).setOnClickListener(clickListener);
		
		Button button = (Button) view.findViewById(R.id.account_button);
		view.findViewById(R.id.user_mobile_layout).setOnClickListener(clickListener);
		button.setOnClickListener(clickListener);
		button.setBackgroundResource(R.drawable.dialog_button_main);

		return view;
	}
}
