/*
 * Runnable that fills the product detail screen from the session's tryProductDetail. It copies
 * that detail to the activity's tryDetail and logs a view event. It then sets the apply button,
 * title, image and source badges, plus spannable texts for price, apply count, limit, remaining
 * stock and seller deposit. Last, it swaps the loading view for the content view and calls
 * showGuide. When the session detail is null nothing runs, and the loading view stays as it was.
 */
package com.android.shihuo.activity;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.util.StatisticsHelper;

import java.util.HashMap;

class ProductDetailRenderTask implements Runnable {
    private final ProductDetailCallback callback;

    ProductDetailRenderTask(ProductDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The detail is read from the session, not passed in, so it must be stored in SessionData
        // before this task runs.
        callback.activity.tryDetail = SessionData.getInstance().tryProductDetail;
        if (callback.activity.tryDetail != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("name", callback.activity.tryDetail.getName());
            // The "gid" parameter holds the session's tryProductId.
            params.put("gid", "" + SessionData.getInstance().tryProductId);
            StatisticsHelper.trackEvent(callback.activity, "product_try", params);
            // The apply button is updated first, from the same detail object, before any text is
            // set.
            callback.activity.updateApplyButton(callback.activity.tryDetail);
            callback.activity.titleView.setText(callback.activity.tryDetail.getName());
            // Default and error images are both the placeholder, so a missing or failing image URL
            // still shows it.
            callback.activity.productImage.setDefaultImageResId(R.drawable.placeholder);
            callback.activity.productImage.setErrorImageResId(R.drawable.placeholder);
            callback.activity.productImage.setImageUrl(callback.activity.tryDetail.getImg(),
                    ApplicationController.getInstance().getImageLoader());
            // The header icon is shown only for goods_type 2. The left badge is Taobao for from 1,
            // Tmall for from 2, or JD for anything else.
            callback.activity.headerIcon.setVisibility(callback.activity.tryDetail
                    .getGoods_type() == 2 ? View.VISIBLE : View.GONE);
            callback.activity.imageLeft
                    .setImageResource(callback.activity.tryDetail.getFrom() == 1 ? R.drawable.ic_detail_taobao
                            : callback.activity.tryDetail.getFrom() == 2 ? R.drawable.ic_detail_tmall
                            : R.drawable.ic_detail_jd);
            // The right-hand image shows only when mode is 2.
            callback.activity.imageRight
                    .setVisibility(callback.activity.tryDetail.getMode() == 2 ? View.VISIBLE : View.GONE);
            SpannableString priceText;
            // With free_post 1 the text is the ¥ sign, the price and the four-character
            // free-shipping tag. For price 9.9 this gives an 8-character string, and the colour
            // span and the 28px size span both cover indices 4 to 8, the tag. A second size span
            // covers index 0, the ¥ sign.
            if (callback.activity.tryDetail.getFree_post() == 1) {
                priceText = new SpannableString("¥" + callback.activity.tryDetail.getPrice() + "【包邮】");
                priceText.setSpan(new ForegroundColorSpan(
                                callback.activity.getResources().getColor(R.color.important_price_num)),
                        priceText.length() - 4, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new AbsoluteSizeSpan(28), priceText.length() - 4, priceText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                callback.activity.subtitleView.setText(priceText, TextView.BufferType.SPANNABLE);
            } else {
                // Without free shipping only the ¥ sign at index 0 is enlarged to 28px; the price
                // keeps the view's own size and colour.
                priceText = new SpannableString("¥" + callback.activity.tryDetail.getPrice());
                priceText.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                callback.activity.subtitleView.setText(priceText, TextView.BufferType.SPANNABLE);
            }
            // Spans 0 to 2 tint only the two-character label, not the number; for apply_num 35 the
            // text is 申请35, and only 申请 is tinted.
            SpannableStringBuilder applyCount = new SpannableStringBuilder(
                    "申请" + callback.activity.tryDetail.getApply_num());
            applyCount.setSpan(new ForegroundColorSpan(
                    callback.activity.getResources().getColor(R.color.important_tips_text)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            callback.activity.countView.setText(applyCount);
            SpannableStringBuilder limitText = new SpannableStringBuilder(
                    "限量" + callback.activity.tryDetail.getLimit());
            limitText.setSpan(new ForegroundColorSpan(
                    callback.activity.getResources().getColor(R.color.important_tips_text)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // priceView receives the limit text here, and originalPriceView below receives the
            // remaining-count text.
            callback.activity.priceView.setText(limitText);
            SpannableStringBuilder remainingText = new SpannableStringBuilder(
                    "剩余" + callback.activity.tryDetail.getOver());
            remainingText.setSpan(new ForegroundColorSpan(
                    callback.activity.getResources().getColor(R.color.important_tips_text)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            callback.activity.originalPriceView.setText(remainingText);
            // The colour span starts at index 9, the ¥ sign after the nine-character label, so the
            // ¥ and the amount are tinted and the label is not; money 50 tints ¥50.
            SpannableString depositText = new SpannableString(
                    "卖家已打入保证金：¥" + callback.activity.tryDetail.getMoney());
            depositText.setSpan(
                    new ForegroundColorSpan(callback.activity.getResources().getColor(R.color.dashed_line)),
                    9, depositText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            callback.activity.stepThreeView.setText(depositText, TextView.BufferType.SPANNABLE);
            // The require and detail texts are set plain, without spans.
            callback.activity.stepOneView.setText(callback.activity.tryDetail.getRequire());
            callback.activity.stepTwoView.setText(callback.activity.tryDetail.getDetail());
            // Visibility is switched only after every field is filled, so the content view appears
            // already populated.
            callback.activity.loadingView.setVisibility(View.GONE);
            callback.activity.errorView.setVisibility(View.GONE);
            callback.activity.contentView.setVisibility(View.VISIBLE);
            // showGuide runs last, once the content view is visible.
            callback.activity.showGuide();
        }
    }
}
