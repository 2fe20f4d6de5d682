/*
 * Handler for the Taobao product page. A message with what 0 runs a fixed series of script
 * injections on the activity's web view, and any other code does nothing.
 */
package com.android.shihuo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.shihuo.session.WebScripts;

class ProductDetailHandler extends Handler{

    TaobaoProductDetailactivity activity;

    ProductDetailHandler(TaobaoProductDetailactivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Injection is skipped when the handling thread is interrupted; the superclass call below
        // runs either way.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    activity.webView.loadUrl(WebScripts.openSmartAd);
                    activity.webView.loadUrl(WebScripts.hideTaobaoLogo);
                    activity.webView.loadUrl(WebScripts.hideSmartAd);
                    activity.webView.loadUrl(WebScripts.hideShade);
                    // The back/forward history is cleared after the scripts are injected.
                    activity.webView.clearHistory();
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
