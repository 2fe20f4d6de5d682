/*
 * Callback taking the originating dialog and the trimmed order number.
 */
package com.android.shihuo.fragment.account;

import android.support.v4.app.DialogFragment;

public interface OrderNumberListener {
    public void onOrderNumberSubmit(DialogFragment dialog, String orderNumber);
}
