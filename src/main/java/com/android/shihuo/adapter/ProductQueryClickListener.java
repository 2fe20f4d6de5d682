package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.ProductDetailActivity;

class ProductQueryClickListener implements View.OnClickListener {
	final TryProductQueryAdapter adapter;
	final int position;

	ProductQueryClickListener(TryProductQueryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the fragment or its activity is null.
		if (adapter.fragment != null && adapter.fragment.getActivity() != null) {
			// The gid is passed only through SessionData.tryProductId. It is read by position at
			// click time, so a changed list may give another item's gid.
			SessionData.getInstance().tryProductId = SessionData
					.getInstance().productQueryList.get(position).getGid();
			Intent intent = new Intent();
			intent.setClass(adapter.fragment.getActivity(),
					ProductDetailActivity.class);
			adapter.fragment.startActivityForResult(intent, 1);
		}
	}

}
