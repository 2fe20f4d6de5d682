package com.android.shihuo;

import android.view.View;

import com.android.shihuo.fragment.account.DualActionFragment;

class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final DualActionFragment dialog;

    ExitDialogClickListener(MainActivity activity, DualActionFragment exitDialog) {
        this.activity = activity;
        this.dialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        // Runs for every button before the id is checked. Only btn_left finishes the activity.
        dialog.a();

        switch (v.getId()) {
            case R.id.btn_left:
                // 退出程序
                activity.finish();
                break;
        }
    }
}
