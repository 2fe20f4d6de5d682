/*
 * Shows an input dialog for binding or changing a QQ number on the shared frag_wheel_input layout.
 * newInstance stores the previous number in a static field, and onCreateView reads it to pick the
 * title and pre-fill the input. The secondary button passes any non-empty trimmed text to an
 * OnQqConfirmListener; the primary button dismisses.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.android.shihuo.R;
import app.common.base.util.text.StringChecker;

public class BindQqFragment extends BaseDialogFragment implements View.OnClickListener {

	private static String qq;

	private TextView titleView;
	private TextView hintView;
	private EditText qqInput;

	private OnQqConfirmListener listener;

	public void setListener(OnQqConfirmListener listener) {
		this.listener = listener;
	}

	public static BindQqFragment newInstance(String qq) {
		BindQqFragment.qq = qq;
		return new BindQqFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_wheel_input, null);

		titleView = (TextView)view.findViewById(R.id.shihuo_input_title);
		hintView = (TextView)view.findViewById(R.id.shihuo_input_hint);
		qqInput = (EditText)view.findViewById(R.id.shihuo_input_input);

		hintView.setText("须填写正常使用的QQ号");

		// TextUtils.isEmpty treats both null and "" as no number, and null is also the value
		// before newInstance is first called.
		if(!TextUtils.isEmpty(BindQqFragment.qq)) {
			titleView.setText("修改QQ");
			qqInput.setText(BindQqFragment.qq);
		} else {
			titleView.setText("绑定QQ");
			qqInput.setHint("请输入QQ号码");
			qqInput.setHintTextColor(getResources().getColor(R.color.CommonGray2));
		}

		view.findViewById(R.id.shihuo_input_primary).setOnClickListener(this);
		view.findViewById(R.id.shihuo_input_secondary).setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Exceptions from reading the input or from the listener are swallowed.
		try {
			String value = qqInput.getText().toString().trim();

			switch (v.getId()) {
			case R.id.shihuo_input_primary:
				dismiss();
				break;
			case R.id.shihuo_input_secondary:
				// There is no format check here, unlike the phone dialog: any non-empty text, e.g.
				// "abc", reaches the listener.
				if (StringChecker.isEmpty(value) && getActivity() != null) {
					Toast.makeText(getActivity(), "请输入QQ号", Toast.LENGTH_SHORT).show();
				} else {
					if (listener != null) {
						listener.onQqConfirm(this, value);
					}
				}

				break;
			}
		} catch (Exception ignore) { }
	}
}
