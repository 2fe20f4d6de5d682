/*
 * Base for the account dialogs: builds a plain Dialog themed with R.style.Dialog that closes on
 * back press or on a touch outside it.
 */
package com.android.shihuo.fragment.account;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.android.shihuo.R;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

}
