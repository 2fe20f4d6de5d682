/*
 * Chrome client for the gift exchange WebView; its page-title callback does nothing, so reported
 * titles are discarded.
 */
package com.android.shihuo.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftWebChromeClient extends WebChromeClient {
  final GiftExchangeFragment fragment;

  GiftWebChromeClient(GiftExchangeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
  }
}
