/*
 * Web view client for the Taobao product page. It sends link clicks through the activity's URL
 * checks and drives the loading indicator. After each page finishes, it turns image loading on and
 * schedules a delayed script injection.
 */
package com.android.shihuo.activity;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TaobaoWebViewClient extends WebViewClient {

    TaobaoProductDetailactivity activity;
    WebSettings settings;

    TaobaoWebViewClient(TaobaoProductDetailactivity activity, WebSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true and consumes the URL when the activity refuses it or one of its handlers
        // takes it. Otherwise it may try to open an app, then returns the superclass decision. A
        // throwable also falls through to the superclass result.
        boolean handled = true;

        try {
            activity.setLoading(true);
            if (!activity.shouldLoadUrl(url) || activity.handleUrl(url) || activity.handleShihuoUrl(view, url)) {
                return handled;
            }
            activity.tryOpenApp(url);
        } catch (Throwable e) {
        }
        handled = super.shouldOverrideUrlLoading(view, url);
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // Clears the activity-wide external-open block at the end of every page load.
        TaobaoProductDetailactivity.blockExternalOpen = false;
        activity.setLoading(false);
        // Turns on automatic image loading if it was off when the page finished.
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }

        // The banner-hiding script runs 2000 ms after the page finishes, through the activity
        // handler.
        activity.handler.postDelayed(new JsInjectRunnable(this,view), 2000);

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.setLoading(false);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
