/*
 * Receives the first-page try-product reply and posts TrySuccessTask or TryFailTask onto the
 * fragment's handler, which moves the work to the thread that created the fragment.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataTryProductQuery;

class TryCallback implements ApiCallback<DataTryProductQuery> {

	final TryFragment owner;

	TryCallback(TryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(DataTryProductQuery result) {
		owner.handler.post(new TrySuccessTask(this, result));
	}

	@Override
	public void onError(String... errors) {
		owner.handler.post(new TryFailTask(this));
	}

}
