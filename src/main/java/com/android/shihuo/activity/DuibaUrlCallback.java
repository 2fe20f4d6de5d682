/*
 * Receives a link from the API. When the link is non-empty it is stored on the gift exchange
 * fragment, and a task is posted to the fragment's handler to load it in the WebView. Errors are
 * ignored.
 */
package com.android.shihuo.activity;

import android.text.TextUtils;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataPublicDuibaUrl;

class DuibaUrlCallback implements ApiCallback<DataPublicDuibaUrl> {
  final GiftExchangeFragment fragment;

  DuibaUrlCallback(GiftExchangeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(DataPublicDuibaUrl data) {
    if (!TextUtils.isEmpty(data.getLink())) {
      fragment.url = data.getLink();
      fragment.handler.post(new DuibaUrlLoadTask(this));
    }
  }

  @Override
  public void onError(String... msg) {
  }
}
