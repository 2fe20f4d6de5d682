/*
 * Click listener for a two-button dialog. Any click closes the dialog, and only the secondary
 * button opens the item's uc_link in TaobaoProductDetailactivity and confirms the order through
 * TryApi.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.fragment.account.TwoButtonFragment;

class TaobaoDetailClickListener implements View.OnClickListener {
    private final MytryDetailActivity activity;
    private final TwoButtonFragment dialog;

    TaobaoDetailClickListener(MytryDetailActivity activity, TwoButtonFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes whichever button was pressed.
        dialog.dismiss();
        if (v.getId() == R.id.shihuo_button_secondary) {
            Intent taobaoIntent = new Intent(activity, TaobaoProductDetailactivity.class);
            taobaoIntent.putExtra("url", SessionData.getInstance().myTryItem.getUc_link());
            activity.startActivity(taobaoIntent);
            // The confirm request is sent right after the detail activity starts, without waiting
            // on it; its outcome only updates the session status.
            TryApi.confirmOrder(activity, SessionData.getInstance().myTryItem.getGoid(),
                    new TaobaoDetailCallback(this));
        }
    }
}
