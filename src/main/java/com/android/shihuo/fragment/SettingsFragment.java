package com.android.shihuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.helpcenter.HelpCenterActivity;
import com.android.shihuo.fragment.base.BaseFragment;

/**
 * The "更多" tab (main tab 4): feedback and the help center.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, null);
		view.findViewById(R.id.settings_feedback).setOnClickListener(this);
		view.findViewById(R.id.settings_help_center).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (getActivity() == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.settings_feedback:
			// The feedback screen is opened by MainActivity, which holds the feedback agent.
			((MainActivity) getActivity()).openFeedback();
			break;
		case R.id.settings_help_center:
			startActivity(new Intent(getActivity(), HelpCenterActivity.class));
			break;
		}
	}
}
