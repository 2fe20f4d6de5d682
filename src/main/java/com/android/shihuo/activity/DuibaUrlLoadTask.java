/*
 * Loads the fragment's stored url into its WebView on the handler's thread, and skips the load
 * when the WebView is null.
 */
package com.android.shihuo.activity;

class DuibaUrlLoadTask implements Runnable {
  final DuibaUrlCallback callback;

  DuibaUrlLoadTask(DuibaUrlCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback.fragment.webView != null) {
      callback.fragment.webView.loadUrl(callback.fragment.url);
    }
  }
}
