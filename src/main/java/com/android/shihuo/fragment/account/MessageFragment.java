/*
 * Shows the frag_publish_auth_message dialog with the text given to newInstance and a confirm view
 * wired to the caller's click listener.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.shihuo.R;

public class MessageFragment extends BaseDialogFragment {

	private View.OnClickListener clickListener;

	/**
	 * The field is static, so every instance shows the text from the most recent newInstance call
	 * when its view is built.
	 */
	private static String text;

	public static MessageFragment newInstance(String text) {
		MessageFragment.text = text;
		return new MessageFragment();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_publish_auth_message, null);
		
		TextView textView = (TextView)view.findViewById(R.id.shihuo_publish_auth_message_text);
		textView.setText(MessageFragment.text);

		// Only the confirm view gets the listener, and only if it was set before the view was
		// created.
		view.findViewById(R.id.shihuo_publish_auth_message_confirm).setOnClickListener(clickListener);

		return view;
	}
}
