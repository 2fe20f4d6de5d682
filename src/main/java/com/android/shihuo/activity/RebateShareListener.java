package com.android.shihuo.activity;

import android.app.Activity;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * ShareSDK result listener for the rebate pages (RebateDetailActivity and MyRebateDetailActivity).
 */
class RebateShareListener implements PlatformActionListener {

    Activity activity;
    Handler handler;

    RebateShareListener(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Each outcome is posted to the given activity handler, so the toast runs on that handler's thread,
     * whatever thread the callback comes from.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        handler.post(new RebateShareSuccessRunnable(this));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        handler.post(new RebateShareErrorRunnable(this));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.post(new RebateShareCancelRunnable(this));
    }
}
