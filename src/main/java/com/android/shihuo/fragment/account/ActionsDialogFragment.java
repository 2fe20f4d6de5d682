/*
 * Shows a dialog with share, modify and delete buttons and routes all three clicks to one
 * caller-supplied listener, which tells them apart by view id. setClickListener must run before
 * the view is created, because onCreateView attaches the field's value only once and a null leaves
 * the buttons inert.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.shihuo.R;

public class ActionsDialogFragment extends BaseDialogFragment {

    private View.OnClickListener clickListener;

    public static ActionsDialogFragment newInstance() {
        return new ActionsDialogFragment();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_actions, null);
        outerView.findViewById(R.id.dialog_share).setOnClickListener(clickListener);
        outerView.findViewById(R.id.dialog_modify).setOnClickListener(clickListener);
        outerView.findViewById(R.id.dialog_delete).setOnClickListener(clickListener);
        return outerView;
    }
}
