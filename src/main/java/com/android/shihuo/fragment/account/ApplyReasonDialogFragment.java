/*
 * Collects a free-text reason in a dialog and hands the trimmed text, together with the dialog
 * itself, to an ApplyReasonListener. onCreateView wires both buttons to this fragment. onClick
 * reads the input, then dismisses on cancel, or on confirm either shows a toast for empty text or
 * calls the listener.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.common.base.util.text.StringChecker;

import com.android.shihuo.R;

public class ApplyReasonDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private EditText inputEdit;
    private ApplyReasonListener callback;

    /**
     * Confirm leaves the dialog open, because the listener receives this dialog instance instead.
     * Any exception raised in this handler, such as a click arriving while inputEdit is still
     * null, is caught and ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            // Trimmed before the check, so input made only of spaces counts as empty.
            String reason = inputEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.apply_reason_cancel:
                    this.dismiss();
                    break;
                case R.id.apply_reason_confirm:
                    // With an empty input and an activity attached, a toast shows and nothing is
                    // submitted.
                    if(StringChecker.isEmpty(reason) && this.getActivity() != null){
                        Toast.makeText(getActivity(), "请输入申请理由", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without an attached activity the empty check is skipped, so an empty reason
                    // reaches the callback. A null callback makes confirm do nothing.
                    if(callback != null){
                        callback.onSubmit(this, reason);
                    }
                    break;
            }
        } catch (Exception ex) {}
    }

    public static ApplyReasonDialogFragment newInstance() {
        return new ApplyReasonDialogFragment();
    }

    public void setCallback(ApplyReasonListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_apply_reason, null);
        inputEdit = (EditText)outerView.findViewById(R.id.apply_reason_edit);
        inputEdit.setHintTextColor(getResources().getColor(R.color.hint_gray));
        outerView.findViewById(R.id.apply_reason_cancel).setOnClickListener(this);
        outerView.findViewById(R.id.apply_reason_confirm).setOnClickListener(this);
        return outerView;
    }
}
