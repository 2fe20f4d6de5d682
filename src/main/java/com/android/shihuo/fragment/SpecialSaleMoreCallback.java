package com.android.shihuo.fragment;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.List;

/**
 * A further page of the home special-sale list. The page counter moves only when items arrive.
 */
class SpecialSaleMoreCallback implements ApiCallback<List<ListItemSpecialSaleProduct>> {
    final IndexFragment fragment;

    SpecialSaleMoreCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ListItemSpecialSaleProduct> list) {
        if (list != null && list.size() > 0) {
            SessionData.getInstance().specialSaleIndex++;
            SessionData.getInstance().specialSaleList.addAll(list);
            fragment.listAdapter.notifyDataSetChanged();
        }
        fragment.listView.onLoadMoreComplete();
        // Fewer than 10 items, or null, ends paging.
        if (list == null || list.size() < 10) {
            fragment.listView.setMore(false);
            fragment.listView.onNoMoreData();
            fragment.loadMoreEnabled = false;
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setMore(true);
        }
    }

    @Override
    public void onError(String... messages) {
        // Load-more stays on so the same page can be asked for again.
        fragment.listView.onLoadMoreComplete();
        fragment.listView.setMore(true);
    }
}
