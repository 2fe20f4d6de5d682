/*
 * Builds a detail dialog from frag_detail with a title, a subtitle and up to three buttons that
 * all report to one click listener supplied by the caller. onCreateView reads back the arguments
 * that newInstance packed and uses type and step to decide which parts are visible.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.android.shihuo.R;

public class DetailFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;

	private View contentView;
	private Button primaryButton;
	private Button secondaryButton;
	private Button tertiaryButton;

	/**
	 * The four values go into the fragment's arguments, so each instance keeps its own and gets
	 * them back when the system restores it.
	 */
	public static DetailFragment newInstance(String title, String subtitle, int type, int step) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("type", type);
		args.putInt("step", step);
		args.putString("subtitle", subtitle);
		DetailFragment fragment = new DetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_detail, null);
		// getArguments is set only for instances made through newInstance; with the bare
		// constructor it is null and this line throws.
		String title = getArguments().getString("title");
		int type = getArguments().getInt("type");
		int step = getArguments().getInt("step");
		String subtitle = getArguments().getString("subtitle");
		
		((TextView) view.findViewById(R.id.shihuo_detail_title)).setText(title);
		((TextView) view.findViewById(R.id.shihuo_detail_subtitle)).setText(subtitle);

		contentView = view.findViewById(R.id.shihuo_detail_content);
		primaryButton = (Button) view.findViewById(R.id.shihuo_detail_primary);
		secondaryButton = (Button) view.findViewById(R.id.shihuo_detail_secondary);
		tertiaryButton = (Button) view.findViewById(R.id.shihuo_detail_tertiary);

		// The listener must be set before the view is created, or the buttons get a null one.
		// Callers tell the three buttons apart by view id.
		primaryButton.setOnClickListener(clickListener);
		secondaryButton.setOnClickListener(clickListener);
		tertiaryButton.setOnClickListener(clickListener);

		// Type 1 hides the content and shows the secondary button. Type 2 shows the content and
		// hides the secondary button, and at step 15 it also hides the tertiary one. Any other
		// type keeps the layout's own visibility.
		if (type == 1) {
			contentView.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			contentView.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.GONE);

			if (step == 15) {
				tertiaryButton.setVisibility(View.GONE);
			}
		}

		return view;
	}
}
