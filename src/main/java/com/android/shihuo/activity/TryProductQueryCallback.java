/*
 * Forwards the trial-product query result to HotActivity's handler. Success posts a
 * TryProductQueryRunnable that carries the data, and an error posts a HideProgressRunnable, so
 * both run on the handler's thread.
 */
package com.android.shihuo.activity;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryProductQuery;

class TryProductQueryCallback implements ApiCallback<DataTryProductQuery> {
  final HotActivity activity;

  TryProductQueryCallback(HotActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DataTryProductQuery dataTryProductQuery) {
    activity.handler.post(new TryProductQueryRunnable(this, dataTryProductQuery));
  }

  @Override
  public void onError(String... msg) {
    activity.handler.post(new HideProgressRunnable(this));
  }
}
