/*
 * Binds the special-sale list held by the SessionData singleton to list rows, reading that list
 * afresh on each call instead of keeping a copy, so changes show after notifyDataSetChanged.
 * getView inflates a row only when no recycled view is offered, caches the row's child views in an
 * IndexSpecialSaleHolder stored as its tag, fills every field from the item at that position and
 * attaches a SpecialSaleClickListener that captures that item.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;
import com.android.volley.toolbox.NetworkImageView;

public class IndexSpecialSaleAdapter extends BaseAdapter {
	Context context;

	public IndexSpecialSaleAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		if (SessionData.getInstance().specialSaleList != null)
			return SessionData.getInstance().specialSaleList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	public ListItemSpecialSaleProduct getProduct(int position) {
		return SessionData.getInstance().specialSaleList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (SessionData.getInstance().specialSaleList == null) {
			return null;
		}
		IndexSpecialSaleHolder holder = null;
		// A recycled view already carries its holder as its tag, so findViewById runs only once
		// per inflated row.
		if (convertView == null) {
			holder = new IndexSpecialSaleHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_baicai, null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.listitem_baicai_img);
			holder.newBadge = (ImageView) convertView
					.findViewById(R.id.listitem_baicai_new_badge);
			holder.name = (TextView) convertView
					.findViewById(R.id.listitem_baicai_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.listitem_baicai_price);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.listitem_baicai_price_ori);
			holder.discount = (TextView) convertView
					.findViewById(R.id.listitem_baicai_discount);
			holder.soldCount = (TextView) convertView
					.findViewById(R.id.listitem_baicai_sold_count);
			holder.freePostLabel = (TextView) convertView
					.findViewById(R.id.listitem_baicai_free_post);
			holder.sourceIcon = (ImageView) convertView
					.findViewById(R.id.listitem_baicai_icon);
			convertView.setTag(holder);
		} else {
			holder = (IndexSpecialSaleHolder) convertView.getTag();
		}
		ListItemSpecialSaleProduct item = getProduct(position);

		holder.image.setDefaultImageResId(R.drawable.icon_default_180);
		holder.image.setErrorImageResId(R.drawable.icon_default_180);
		holder.image.setImageUrl(item.getImg(), ApplicationController
				.getInstance().getImageLoader());

		// Both branches are needed because a recycled row keeps the last item's visibility;
		// INVISIBLE keeps the badge's space so the row layout does not shift.
		if (item.get_new() == 1)
			holder.newBadge.setVisibility(View.VISIBLE);
		else
			holder.newBadge.setVisibility(View.INVISIBLE);

		holder.name.setText(item.getName());
		holder.price.setText("￥" + item.getPrice());
		holder.originalPrice.setText("￥" + item.getOrg_price());
		holder.discount.setText(item.getDiscount() + "折");

		holder.soldCount.setText("已售" + item.getSaled() + "件");
		// Starts empty so a recycled row drops its previous label whenever getFree_post() is not
		// 1.
		String postLabel = "";
		if (item.getFree_post() == 1) {
			postLabel = "包邮";
		}
		holder.freePostLabel.setText(postLabel);
		// A from value of 1 picks the first icon, 2 the second, and any other value, 0 included,
		// falls to the third.
		if (item.getFrom() == 1) {
			holder.sourceIcon.setImageResource(R.drawable.icon_taobao);
		} else if (item.getFrom() == 2) {
			holder.sourceIcon.setImageResource(R.drawable.icon_tmall);
		} else
			holder.sourceIcon.setImageResource(R.drawable.icon_jd);

		// A fresh listener on each bind captures the item, so a tap opens the item the row showed
		// when it was last bound.
		convertView.setOnClickListener(new SpecialSaleClickListener(this, item));
		return convertView;
	}
}
