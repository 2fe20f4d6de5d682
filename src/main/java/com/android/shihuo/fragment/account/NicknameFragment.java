/*
 * Shows a dialog for editing a nickname on the shared frag_wheel_input layout. newInstance stores
 * the current nickname in a static field, and onCreateView uses it to pre-fill the input or, when
 * it is empty, to show a gray hint. The secondary button passes non-empty trimmed text to an
 * OnNicknameConfirmListener; the primary button dismisses.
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

public class NicknameFragment extends BaseDialogFragment implements View.OnClickListener {

	private static String nickname = "";

	private EditText nicknameInput;

	private OnNicknameConfirmListener listener;

	public void setListener(OnNicknameConfirmListener listener) {
		this.listener = listener;
	}

	public static NicknameFragment newInstance(String nickname) {
		NicknameFragment.nickname = nickname;
		return new NicknameFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_wheel_input, null);

		((TextView)view.findViewById(R.id.shihuo_input_title)).setText("修改昵称");
		nicknameInput = (EditText)view.findViewById(R.id.shihuo_input_input);
		// The hint color is set before the branch, so it also applies when the field starts filled
		// and the user later clears it.
		nicknameInput.setHintTextColor(getResources().getColor(R.color.CommonGray2));

		if(TextUtils.isEmpty(NicknameFragment.nickname)) {
			nicknameInput.setHint("昵称");
		} else {
			nicknameInput.setText(NicknameFragment.nickname);
		}

		view.findViewById(R.id.shihuo_input_primary).setOnClickListener(this);
		view.findViewById(R.id.shihuo_input_secondary).setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Exceptions are caught and dropped, including any thrown by the listener.
		try {
			// The text is read and trimmed before the switch, so even a dismiss tap reads the
			// field; e.g. "  Bob " is passed on as "Bob".
			String value = nicknameInput.getText().toString().trim();

			switch (v.getId()) {
			case R.id.shihuo_input_primary:
				dismiss();
				break;
			case R.id.shihuo_input_secondary:
				if (StringChecker.isEmpty(value) && getActivity() != null) {
					Toast.makeText(getActivity(), "请填昵称", Toast.LENGTH_SHORT).show();
				} else {
					if (listener != null) {
						listener.onNicknameConfirm(this, value);
					}
				}

				break;
			}
		} catch (Exception ignore) { }
	}
}
