package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.List;

/**
 * First page of the home special-sale list (10 a page).
 */
class SpecialSaleLoadCallback implements ApiCallback<List<ListItemSpecialSaleProduct>> {
    final IndexFragment fragment;

    SpecialSaleLoadCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ListItemSpecialSaleProduct> list) {
        // A non-empty page replaces the list and resets the page counter to 1.
        if (list != null && list.size() > 0) {
            SessionData.getInstance().specialSaleIndex = 1;
            SessionData.getInstance().specialSaleList = list;
            fragment.listAdapter.notifyDataSetChanged();
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.retryView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.listView.onRefreshComplete();
        // A full page of 10 keeps load-more on; fewer, or null, is the end of the list.
        if (list != null && list.size() >= 10) {
            fragment.listView.setMore(true);
            fragment.loadMoreEnabled = true;
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.listView.setMore(false);
            fragment.listView.onNoMoreData();
            fragment.loadMoreEnabled = false;
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String... messages) {
        fragment.listView.onRefreshComplete();
        fragment.listView.setMore(false);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.retryView.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
