/*
 * Injects a script that hides the bottom banner into the product web view. TaobaoWebViewClient
 * posts it with a delay after each page finishes loading.
 */
package com.android.shihuo.activity;

import android.webkit.WebView;
import android.widget.Toast;

import com.android.shihuo.session.WebScripts;

class JsInjectRunnable implements Runnable {

    TaobaoWebViewClient client;
    WebView view;

    JsInjectRunnable(TaobaoWebViewClient client,WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.loadUrl(WebScripts.hideBottomBanner);
        } catch (Exception ex) {
            // Any exception from loadUrl becomes a short toast instead of escaping from the
            // handler.
            Toast.makeText(client.activity, "error js", Toast.LENGTH_SHORT).show();
        }
    }
}
