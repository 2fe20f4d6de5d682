/*
 * Shows an input dialog for binding or changing a phone number on the shared frag_wheel_input
 * layout. newInstance stores the previous number in a static field, and onCreateView reads it to
 * choose the wording and pre-fill the input. The secondary button checks the trimmed input and
 * hands it to an OnPhoneConfirmListener; the primary button only dismisses.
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
import com.android.shihuo.util.PhoneUtils;
import app.common.base.util.text.StringChecker;

public class BindPhoneFragment extends BaseDialogFragment implements View.OnClickListener {

	/**
	 * The field is class-wide, so each newInstance call overwrites it for every instance; empty or
	 * null means no number is bound yet.
	 */
	private static String phone = "";

	private EditText phoneInput;

	private OnPhoneConfirmListener listener;

	public void setListener(OnPhoneConfirmListener listener) {
		this.listener = listener;
	}

	public static BindPhoneFragment newInstance(String phone) {
		BindPhoneFragment.phone = phone;
		return new BindPhoneFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_wheel_input, null);

		((TextView)view.findViewById(R.id.shihuo_input_title)).setText("绑定手机号");
		phoneInput = (EditText)view.findViewById(R.id.shihuo_input_input);
		// A non-empty previous number switches the dialog to the change wording and fills the
		// field; otherwise the bind wording and a gray hint are shown.
		if(!TextUtils.isEmpty(BindPhoneFragment.phone)) {
			((TextView) view.findViewById(R.id.shihuo_input_title)).setText("修改手机号");
			((TextView)view.findViewById(R.id.shihuo_input_hint)).setText("请勿随便修改手机号，固定手机号可提高审核通过率。");
			phoneInput.setText(BindPhoneFragment.phone);
		} else {
			((TextView)view.findViewById(R.id.shihuo_input_hint)).setText("绑定手机号可提高审核通过率。");
			phoneInput.setHint("请填入手机号");
			phoneInput.setHintTextColor(getResources().getColor(R.color.CommonGray2));
		}

		view.findViewById(R.id.shihuo_input_primary).setOnClickListener(this);
		view.findViewById(R.id.shihuo_input_secondary).setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Any exception here is caught and dropped, including one thrown by the listener.
		try {
			// The input is trimmed first, so text made only of spaces counts as empty and gets the
			// first toast.
			String value = phoneInput.getText().toString().trim();

			switch (v.getId()) {
			case R.id.shihuo_input_primary:
				dismiss();
				break;
			case R.id.shihuo_input_secondary:
				// The checks run in order: the empty test, then the phone format. The listener is
				// called only from the last branch.
				if (StringChecker.isEmpty(value) && getActivity() != null) {
					Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (!PhoneUtils.isValidPhone(value) && getActivity() != null) {
					Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}else {
					// On success the fragment does not dismiss itself; the listener receives it as
					// the first argument.
					if (listener != null) {
						listener.onPhoneConfirm(this, value);
					}
				}

				break;
			}
		} catch (Exception ignore) { }
	}
}
