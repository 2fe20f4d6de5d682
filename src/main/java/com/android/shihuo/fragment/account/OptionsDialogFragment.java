/*
 * Shows a dialog whose two buttons, go_to_see_trial and go_to_help, both report to a single
 * caller-supplied click listener, which distinguishes them by view id. The listener must be set
 * before onCreateView runs, because it is attached only then.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.shihuo.R;

public class OptionsDialogFragment extends BaseDialogFragment {

    private View.OnClickListener clickListener;

    public static OptionsDialogFragment newInstance() {
        return new OptionsDialogFragment();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_option, null);
        outerView.findViewById(R.id.go_to_see_trial).setOnClickListener(clickListener);
        outerView.findViewById(R.id.go_to_help).setOnClickListener(clickListener);
        return outerView;
    }
}
