/*
 * Click listener for the announcement dialog shown by ShowNoticeTask; each click it receives
 * dismisses the dialog, whatever view was clicked.
 */
package com.android.shihuo;

import android.view.View;

import com.android.shihuo.fragment.account.MessageFragment;

class NoticeClickListener implements View.OnClickListener {

    private final ShowNoticeTask showNoticeTask;
    private final MessageFragment noticeDialog;

    NoticeClickListener(ShowNoticeTask showNoticeTask, MessageFragment fragment) {
        this.showNoticeTask = showNoticeTask;
        this.noticeDialog = fragment;
    }

    @Override
    public void onClick(View v) {
        this.noticeDialog.dismiss();
    }
}
