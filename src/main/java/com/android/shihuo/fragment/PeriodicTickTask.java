/*
 * Each timer tick only sends an empty message, with what set to 2, to IndexFragment's
 * bannerHandler.
 */
package com.android.shihuo.fragment;

import java.util.TimerTask;

class PeriodicTickTask extends TimerTask {
    final IndexFragment fragment;

    PeriodicTickTask(IndexFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void run() {
    	fragment.bannerHandler.sendEmptyMessage(2);
    }
}
