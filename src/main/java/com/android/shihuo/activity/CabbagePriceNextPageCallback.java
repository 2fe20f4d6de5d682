/*
 * Handles each later page of the special-sale list. Non-empty results are appended to the
 * SessionData list and advance its page counter. A page shorter than 10 items ends paging and
 * shows the empty view. On error the load-more footer is completed and load-more stays enabled.
 */
package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.List;

class CabbagePriceNextPageCallback implements ApiCallback<List<ListItemSpecialSaleProduct>> {
  final CabbagePriceActivity activity;

  CabbagePriceNextPageCallback(CabbagePriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<ListItemSpecialSaleProduct> listItemProductList) {
    // A null or empty page leaves the list and the page counter unchanged and ends paging.
    if (listItemProductList == null || listItemProductList.size() <= 0) {
      activity.pullDownListView.onLoadMoreComplete();
      if (listItemProductList == null || listItemProductList.size() < 10) {
        activity.pullDownListView.setMore(false);
        activity.pullDownListView.onNoMoreData();
        activity.emptyView.setVisibility(View.VISIBLE);
        return;
      }
      activity.pullDownListView.setMore(true);
      return;
    }
    // The counter advances only when rows arrive. The shared list must already exist from the
    // first-page load, because addAll is called on it.
    SessionData.getInstance().specialSaleListPage++;
    SessionData.getInstance().specialSaleProductList.addAll(listItemProductList);
    activity.adapter.notifyDataSetChanged();
    activity.pullDownListView.onLoadMoreComplete();
    // For example, a page of 4 items is appended and then paging stops, while a full page of 10
    // keeps load-more on.
    if (listItemProductList == null || listItemProductList.size() < 10) {
      activity.pullDownListView.setMore(false);
      activity.pullDownListView.onNoMoreData();
      activity.emptyView.setVisibility(View.VISIBLE);
      return;
    }
    activity.pullDownListView.setMore(true);
  }

  @Override
  public void onError(String... msg) {
    activity.pullDownListView.onLoadMoreComplete();
    activity.pullDownListView.setMore(true);
  }
}
