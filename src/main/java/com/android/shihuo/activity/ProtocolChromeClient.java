/*
 * Chrome client for the protocol page web view. It hides the activity's loading view once progress
 * reaches 100 and ignores title changes.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolChromeClient extends WebChromeClient {

    ProtocolActivity activity;

    ProtocolChromeClient(ProtocolActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Intermediate progress values leave the loading view as it is.
        if (newProgress == 100) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
