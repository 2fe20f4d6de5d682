/*
 * Shows a complaint dialog with a fixed title, a hint line and a text box, and passes the trimmed
 * message to a ComplaintListener. The hint comes from a static field set by newInstance, so all
 * instances share it and the latest factory call wins; an empty value falls back to a default
 * hint. Unlike the sibling input dialogs, this one dismisses itself after the callback runs.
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

import app.common.base.util.text.StringChecker;

import com.android.shihuo.R;

public class ComplaintDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private ComplaintListener callback;

    /**
     * Static, so it outlives any one fragment: newInstance() resets it to empty and
     * newInstance(String) overwrites it; a null counts as empty when the hint is chosen.
     */
    private static String complaint = "";
    private EditText inputEdit;

    public static ComplaintDialogFragment newInstance() {
        ComplaintDialogFragment.complaint = "";
        return new ComplaintDialogFragment();
    }

    public static ComplaintDialogFragment newInstance(String complaint) {
        ComplaintDialogFragment.complaint = complaint;
        return new ComplaintDialogFragment();
    }

    public void setCallback(ComplaintListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_complaint, null);
        ((TextView)outerView.findViewById(R.id.complaint_title_tv)).setText("申诉");

        String hint = TextUtils.isEmpty(ComplaintDialogFragment.complaint) ? "按要求修改后即可申诉：" : ComplaintDialogFragment.complaint;
        ((TextView)outerView.findViewById(R.id.complaint_hint_tv)).setText(hint);
        inputEdit = (EditText)outerView.findViewById(R.id.complaint_content_tv);
        inputEdit.setHint("你可对商家说：");
        inputEdit.setHintTextColor(getResources().getColor(R.color.hint_gray));
        outerView.findViewById(R.id.complaint_cancel).setOnClickListener(this);
        outerView.findViewById(R.id.complaint_confirm).setOnClickListener(this);
        return outerView;
    }

    /**
     * No case handles cancel, so any click other than confirm falls through to dismiss. A confirm
     * that passes the check calls the callback and then also dismisses. Only an empty message with
     * an attached activity returns early and keeps the dialog open. Exceptions are swallowed by
     * the catch.
     */
    @Override
    public void onClick(View v) {
        try {
            String msg = inputEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.complaint_confirm:
                    if(StringChecker.isEmpty(msg) && this.getActivity() != null){
                        Toast.makeText(getActivity(), "请输入申诉理由", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(callback != null){
                        callback.onSubmit(msg);
                    }
                    break;
            }
            this.dismiss();
        } catch (Exception ex) {}
    }
}
