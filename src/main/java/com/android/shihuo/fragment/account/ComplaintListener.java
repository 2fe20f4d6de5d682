/*
 * Receives the trimmed complaint text just before the dialog dismisses itself.
 */
package com.android.shihuo.fragment.account;

public interface ComplaintListener {
    public void onSubmit(String msg);
}
