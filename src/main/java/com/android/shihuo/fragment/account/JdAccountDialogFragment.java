/*
 * Binds or changes a Jd account name in a dialog built on the shared input layout, and passes the
 * trimmed name with the dialog to a JdAccountListener. The name given to newInstance sits in a
 * static field. A non-empty name selects the change wording and pre-fills the field; an empty one
 * selects the bind wording with a placeholder. Cancel dismisses. Confirm rejects empty input with
 * a toast or calls onJdAccountSubmit, leaving the dialog open.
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

public class JdAccountDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private JdAccountListener callback;

    /**
     * Static, so the newest newInstance value decides the wording for every instance created
     * afterwards. A null argument counts as empty.
     */
    private static String jdAccount = "";
    private EditText inputEdit;

    public void setCallback(JdAccountListener callback) {
        this.callback = callback;
    }

    public static JdAccountDialogFragment newInstance(String jdAccount) {
        JdAccountDialogFragment.jdAccount = jdAccount;
        return new JdAccountDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_input, null);
        inputEdit = (EditText)outerView.findViewById(R.id.dialog_order_number_edittext);
        // In the change branch the field is pre-filled, so confirming unchanged text resubmits the
        // same name; no comparison with the old value is made.
        if(!TextUtils.isEmpty(jdAccount)) {
            ((TextView)outerView.findViewById(R.id.dialog_title)).setText("修改京东用户名");
            ((TextView)outerView.findViewById(R.id.dialog_hint)).setText("须使用绑定的京东用户名才可享受购买优惠，若账号变更请重新修改");
            inputEdit.setText(jdAccount);
        } else {
            ((TextView)outerView.findViewById(R.id.dialog_title)).setText("绑定京东用户名");
            ((TextView)outerView.findViewById(R.id.dialog_hint)).setText("请填写京东用户名，只可使用绑定账号进行购买");
            inputEdit.setHint("常用京东账号");
            inputEdit.setHintTextColor(getResources().getColor(R.color.hint_gray));
        }
        outerView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        outerView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        return outerView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Shadows the static jdAccount. Trimming makes a blank entry count as empty.
            String jdAccount = inputEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.dialog_cancel:
                    this.dismiss();
                    break;
                case R.id.dialog_confirm:
                    // With an empty input and an activity attached, a toast shows and nothing is
                    // submitted.
                    if(StringChecker.isEmpty(jdAccount) && this.getActivity() != null){
                        Toast.makeText(getActivity(), "请输入京东号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without an attached activity an empty name skips the toast and reaches the
                    // callback. A null callback makes confirm do nothing, and exceptions are
                    // ignored by the catch.
                    if(callback != null){
                        callback.onJdAccountSubmit(this, jdAccount);
                    }
                    break;
            }
        } catch (Exception ex) {}
    }
}
