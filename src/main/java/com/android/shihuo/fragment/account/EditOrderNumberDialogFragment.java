/*
 * Lets the user correct an order number and passes the trimmed new number, with the dialog, to an
 * EditOrderNumberListener. newInstance stores the hint text and the current number in static
 * fields that onCreateView reads, so all instances share them and the latest call wins. Cancel
 * dismisses. Confirm either shows a toast for empty input or calls the listener without closing
 * the dialog.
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

public class EditOrderNumberDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private EditOrderNumberListener callback;

    /**
     * orderNumber feeds the hint line and currentNumber pre-fills the input. A null or empty value
     * in either selects the default text.
     */
    private static String orderNumber, currentNumber;
    private EditText inputEdit;

    public void setCallback(EditOrderNumberListener callback) {
        this.callback = callback;
    }

    public static EditOrderNumberDialogFragment newInstance(String orderNumber, String currentNumber) {
        EditOrderNumberDialogFragment.orderNumber = orderNumber;
        EditOrderNumberDialogFragment.currentNumber = currentNumber;
        return new EditOrderNumberDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_input, null);
        ((TextView)outerView.findViewById(R.id.dialog_title)).setText("修改订单号");
        // A non-empty orderNumber replaces the default hint wholesale, so the hint line shows
        // exactly the text the caller passed.
        String hint = TextUtils.isEmpty(EditOrderNumberDialogFragment.orderNumber) ? "若提交订单号出错，可进行修改" : EditOrderNumberDialogFragment.orderNumber;
        ((TextView)outerView.findViewById(R.id.dialog_hint)).setText(hint);
        inputEdit = (EditText)outerView.findViewById(R.id.dialog_order_number_edittext);
        inputEdit.setHintTextColor(getResources().getColor(R.color.hint_gray));
        // Shows either a placeholder or an editable pre-filled value. For example,
        // newInstance(null, "A1") keeps the default hint line and puts A1 in the field.
        if(TextUtils.isEmpty(EditOrderNumberDialogFragment.currentNumber)){
            inputEdit.setHint("订单号");
        } else {
            inputEdit.setText(EditOrderNumberDialogFragment.currentNumber);
        }
        outerView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        outerView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        return outerView;
    }

    @Override
    public void onClick(View v) {
        try {
            // This local shadows the static orderNumber, which keeps the hint value passed to
            // newInstance.
            String orderNumber = inputEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.dialog_cancel:
                    this.dismiss();
                    break;
                case R.id.dialog_confirm:
                    // With an empty input and an activity attached, a toast shows and nothing is
                    // submitted.
                    if(StringChecker.isEmpty(orderNumber) && this.getActivity() != null){
                        Toast.makeText(getActivity(), "请填写订单号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null callback makes confirm a no-op. Without an attached activity an empty
                    // number reaches the callback. Any exception in this handler is swallowed by
                    // the catch.
                    if(callback != null){
                        callback.onSubmit(this, orderNumber);
                    }
                    break;
            }
        } catch (Exception ex) {}
    }
}
