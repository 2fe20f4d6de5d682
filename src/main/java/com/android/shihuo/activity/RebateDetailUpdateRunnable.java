/*
 * Fills the rebate detail page from a loaded product record on the activity handler's thread. It
 * logs a statistics event, swaps the loading view for the content, and stores the record in the
 * session for the submit handlers. It then binds the image, texts, buttons, badge and guide. A
 * null record leaves every view as it is.
 */
package com.android.shihuo.activity;

import android.view.View;

import com.android.shihuo.R;
import com.android.shihuo.ApplicationController;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.data.DataRebateProductDetail;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class RebateDetailUpdateRunnable implements Runnable{

    RebateDetailCallback callback;
    DataRebateProductDetail data;

    RebateDetailUpdateRunnable(RebateDetailCallback callback,DataRebateProductDetail data){
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        //设置显示显示信息
        if (data != null) {
            // rid comes from the session's rebateProductId, not from the record itself.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("name", data.getName());
            params.put("rid", SessionData.getInstance().rebateProductId + "");
            StatisticsHelper.trackEvent(callback.activity, "product_rebate", params);

            callback.activity.contentView.setVisibility(View.VISIBLE);
            callback.activity.loadingView.setVisibility(View.GONE);
            callback.activity.errorView.setVisibility(View.GONE);
            // Storing the record here lets the submit success and fail runnables read its name and
            // apply flag later.
            SessionData.getInstance().rebateProductDetail = data;

            callback.activity.productImage.setDefaultImageResId(R.drawable.placeholder);
            callback.activity.productImage.setErrorImageResId(R.drawable.placeholder);

            callback.activity.productImage.setImageUrl(data.getImg(), ApplicationController.getInstance().getImageLoader());
            // free_post 1 appends the free-shipping label; e.g. discount 5.5 with free_post 1
            // gives the title 5.5折包邮, and free_post 0 gives 5.5折.
            String localText = data.getFree_post() == 1 ? "包邮" : "";
            callback.activity.titleView.setText(data.getDiscount() + "折" + localText);
            callback.activity.subtitleView.setText(data.getName());
            callback.activity.priceView.setText("" + data.getD_price());
            callback.activity.discountView.setText("" + data.getP_price());
            callback.activity.countView.setText(data.getContent());
            // apply 1 means an order number was already submitted; any other value shows the
            // submit label.
            String applyString = data.getApply() == 1 ? "已提交订单号" : "提交订单号";
            callback.activity.applyButton.setText(applyString);

            // A stock of 1 or less, including 0 or a negative value, shows the image container and
            // hides the Taobao button; higher stock does the reverse.
            if (data.getStock() <= 1) {
                callback.activity.imageContainer.setVisibility(View.VISIBLE);
                callback.activity.taobaoButton.setVisibility(View.GONE);
            } else {
                callback.activity.imageContainer.setVisibility(View.GONE);
                callback.activity.taobaoButton.setVisibility(View.VISIBLE);
            }

            // The header icon is shown only when rebate_type is 2.
            int visibility = data.getRebate_type() == 2 ? View.VISIBLE : View.GONE;
            callback.activity.headerIcon.setVisibility(visibility);

            //按来源选择标签图标
            int imageId = R.drawable.ic_detail_jd;
            // from 1 and from 2 each pick a different badge drawable; any other value keeps the
            // default assigned just before.
            if (data.getFrom() == 1) {
                imageId = R.drawable.ic_detail_taobao;
            } else if (data.getFrom() == 2) {
                imageId = R.drawable.ic_detail_tmall;
            }
            callback.activity.badgeImage.setImageResource(imageId);

            // The guide is shown last, after every content view is visible and filled.
            callback.activity.showGuide();
        }
    }
}
