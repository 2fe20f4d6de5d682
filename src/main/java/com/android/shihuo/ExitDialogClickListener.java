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
        // Runs for every button before the id is checked. Only the primary button exits.
        dialog.dismiss();

        switch (v.getId()) {
            case R.id.shihuo_dual_primary:
                // 退出程序
                activity.finish();
                break;
        }
    }
}
