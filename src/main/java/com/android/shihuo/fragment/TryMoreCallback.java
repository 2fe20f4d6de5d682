/*
 * Receives a try-product next-page reply and posts TryMoreSuccessTask or TryMoreFailTask onto the
 * fragment's handler, so list and counter changes happen on that thread.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryProductQuery;

class TryMoreCallback implements ApiCallback<DataTryProductQuery> {
	final TryFragment owner;

	TryMoreCallback(TryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(DataTryProductQuery result) {
		owner.handler.post(new TryMoreSuccessTask(this, result));
	}

	@Override
	public void onError(String... errors) {
		owner.handler.post(new TryMoreFailTask(this));
	}
}
