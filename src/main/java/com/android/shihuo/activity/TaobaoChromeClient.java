/*
 * Copies web view progress into the product page's loading state: any value below 100 sets
 * loading, and 100 clears it.
 */
package com.android.shihuo.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TaobaoChromeClient extends WebChromeClient {

    TaobaoProductDetailactivity activity;

    TaobaoChromeClient(TaobaoProductDetailactivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any throwable from setLoading is caught and dropped, so no error escapes this progress
        // callback.
        try {
            if (newProgress < 100) {
                activity.setLoading(true);
            } else {
                activity.setLoading(false);
            }
        } catch (Throwable e) {
        }
    }
}
