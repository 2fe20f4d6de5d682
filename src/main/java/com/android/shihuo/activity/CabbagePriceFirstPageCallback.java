/*
 * Handles the first page of the special-sale product list. A non-empty result replaces the shared
 * SessionData list and resets its page counter to 1. Either way the loading and error views are
 * hidden and paging is set from the page size. An error hides the list and shows the error view
 * instead.
 */
package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.List;

class CabbagePriceFirstPageCallback implements ApiCallback<List<ListItemSpecialSaleProduct>> {
  final CabbagePriceActivity activity;

  CabbagePriceFirstPageCallback(CabbagePriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<ListItemSpecialSaleProduct> listItemProductList) {
    // A null or empty first page keeps the previous SessionData list and page counter.
    if (listItemProductList != null && listItemProductList.size() > 0) {
      SessionData.getInstance().specialSaleListPage = 1;
      SessionData.getInstance().specialSaleProductList = listItemProductList;
      activity.adapter.notifyDataSetChanged();
    }
    activity.loadingView.setVisibility(View.GONE);
    activity.errorView.setVisibility(View.GONE);
    activity.pullDownListView.setVisibility(View.VISIBLE);
    activity.pullDownListView.onRefreshComplete();
    // A page under 10 items counts as the last one. For example, 7 items turns load-more off and
    // shows the empty view, while exactly 10 keeps load-more on and hides it.
    boolean noMore = listItemProductList == null || listItemProductList.size() < 10;
    if (!noMore) {
      activity.pullDownListView.setMore(true);
      activity.emptyView.setVisibility(View.GONE);
      return;
    }
    activity.pullDownListView.setMore(false);
    activity.pullDownListView.onNoMoreData();
    activity.emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError(String... msg) {
    activity.pullDownListView.onRefreshComplete();
    activity.pullDownListView.setMore(false);
    activity.loadingView.setVisibility(View.GONE);
    activity.errorView.setVisibility(View.VISIBLE);
    activity.pullDownListView.setVisibility(View.GONE);
  }
}
