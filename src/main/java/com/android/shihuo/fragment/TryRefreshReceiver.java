/*
 * Receiver that TryMytryFragment registers for the "com.android.shihuo.mytry.refresh" action; each
 * broadcast reloads page one through loadFirstPage.
 */
package com.android.shihuo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TryRefreshReceiver extends BroadcastReceiver {
    final TryMytryFragment owner;

    TryRefreshReceiver(TryMytryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadFirstPage();
    }
}
