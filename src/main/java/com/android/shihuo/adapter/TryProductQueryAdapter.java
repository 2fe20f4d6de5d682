/*
 * Lists SessionData's productQueryList as rows with a network image, name, remark, struck-through
 * price, a remaining-over-limit count, a source icon and a mode badge, reading the shared list on
 * each call. Views are cached in a TryProductQueryHolder tag on first inflation. Each bind
 * attaches a ProductQueryClickListener with the row's position; that listener reads the gid at
 * click time and starts the detail screen for a result through the fragment.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemProductQuery;
import com.android.shihuo.fragment.TryFragment;
import com.android.volley.toolbox.NetworkImageView;

public class TryProductQueryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-visible so ProductQueryClickListener can reach the fragment and start activities
	 * through it.
	 */
	TryFragment fragment;

	public TryProductQueryAdapter(Context context, TryFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		if (SessionData.getInstance().productQueryList != null)
			return SessionData.getInstance().productQueryList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return getQuery(position);
	}

	public ListItemProductQuery getQuery(int position) {

		return SessionData.getInstance().productQueryList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (SessionData.getInstance().productQueryList == null) {
			return null;
		}
		TryProductQueryHolder holder = null;
		if (convertView == null) {
			holder = new TryProductQueryHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_product_query, null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.listitem_product_query_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.listitem_product_query_name);
			holder.remark = (TextView) convertView
					.findViewById(R.id.listitem_product_query_remark);
			holder.price = (TextView) convertView
					.findViewById(R.id.listitem_product_query_price);
			holder.remaining = (TextView) convertView
					.findViewById(R.id.listitem_product_query_remaining);
			holder.sourceIcon = (ImageView) convertView
					.findViewById(R.id.listitem_product_query_source_icon);
			holder.modeBadge = (ImageView) convertView
					.findViewById(R.id.listitem_product_query_mode_badge);
			convertView.setTag(holder);
		} else {
			holder = (TryProductQueryHolder) convertView.getTag();
		}
		ListItemProductQuery item = getQuery(position);

		holder.image.setDefaultImageResId(R.drawable.icon_default_160);
		holder.image.setErrorImageResId(R.drawable.icon_default_160);
		holder.image.setImageUrl(item.getImg(), ApplicationController
				.getInstance().getImageLoader());

		holder.name.setText(item.getName());
		holder.remark.setText(item.getRemark());
		holder.price.setText("¥" + item.getPrice());
		// setFlags replaces the paint's whole flag set with these two, so anti-aliasing must be
		// listed again beside the strike-through.
		holder.price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// For example, getOver() 3 and getLimit() 10 give the fixed prefix followed by "3/10".
		holder.remaining.setText("剩余" + item.getOver() + "/" + item.getLimit());
		if (item.getFrom() == 1) {
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_taobao);
		} else if (item.getFrom() == 2) {
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_tmall);
		} else
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_jd);

		// Only mode 2 shows the badge; GONE for every other mode also resets a recycled row.
		if (item.getMode() == 2) {
			holder.modeBadge.setVisibility(View.VISIBLE);
		} else {
			holder.modeBadge.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new ProductQueryClickListener(this, position));
		return convertView;
	}

}
