/*
 * Asks for an order number and passes the trimmed value, with the dialog, to an
 * OrderNumberListener. Two static fields, set by the factories and read in onCreateView, choose
 * the content: mode picks the hint line and orderNumber pre-fills the field. Because the fields
 * are static, each instance uses whatever the latest factory call stored. Cancel dismisses.
 * Confirm shows a toast for empty input or calls the listener and leaves the dialog open.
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

public class OrderNumberDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private OrderNumberListener callback;

    private static String orderNumber = "";
    /**
     * Only the value 1 changes anything: it selects the alternative hint, and every other value
     * shows the default one.
     */
    private static int mode = 0;
    private EditText inputEdit;

    public void setCallback(OrderNumberListener callback) {
        this.callback = callback;
    }

    public static OrderNumberDialogFragment newInstance(String orderNumber) {
        OrderNumberDialogFragment.orderNumber = orderNumber;
        // Resets mode so a value left by an earlier newInstanceWithMode call does not carry over.
        OrderNumberDialogFragment.mode = 0;
        return new OrderNumberDialogFragment();
    }

    public static OrderNumberDialogFragment newInstanceWithMode(int mode){
        OrderNumberDialogFragment.mode = mode;
        // Clears the stored number so an earlier newInstance(String) cannot pre-fill this dialog.
        // For example, newInstance("9") followed by newInstanceWithMode(1) shows an empty field
        // with the mode-1 hint.
        orderNumber = "";
        return new OrderNumberDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_input, null);
        ((TextView)outerView.findViewById(R.id.dialog_title)).setText("提交订单号");
        String hint = mode == 1 ? "请提交淘宝订单号，后续可在\"我的返利\"中查看对应商品订单情况" : "请填写本商品的订单号";
        ((TextView)outerView.findViewById(R.id.dialog_hint)).setText(hint);
        inputEdit = (EditText)outerView.findViewById(R.id.dialog_order_number_edittext);
        inputEdit.setHintTextColor(getResources().getColor(R.color.hint_gray));
        // An empty or null value shows the placeholder; otherwise the stored number is placed in
        // the field for editing.
        if(TextUtils.isEmpty(orderNumber)){
            inputEdit.setHint("订单号");
        } else {
            inputEdit.setText(orderNumber);
        }
        outerView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        outerView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        return outerView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Shadows the static orderNumber, which keeps its factory value.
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
                    // A null callback makes confirm do nothing. Without an attached activity an
                    // empty number reaches the callback, and all exceptions in this handler are
                    // swallowed.
                    if(callback != null){
                        callback.onOrderNumberSubmit(this, orderNumber);
                    }
                    break;
            }
        } catch (Exception ex) {}
    }
}
