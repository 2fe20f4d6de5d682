/*
 * Keeps navigation inside the same WebView: each requested url is loaded into it, and returning
 * true marks the request as handled.
 */
package com.android.shihuo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GiftWebViewClient extends WebViewClient {
  final GiftExchangeFragment fragment;

  GiftWebViewClient(GiftExchangeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
