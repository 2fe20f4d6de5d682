/*
 * Shows SessionData's tryApplyList as rows of image, name and price, reading the shared list on
 * each call. Rows cache their views in a TryMytryHolder tag, and each bind attaches a
 * TryMytryClickListener holding the row's position, which copies the item into SessionData when
 * tapped.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

public class TryMytryAdapter extends BaseAdapter {
	Context context;
	private ImageLoader imageLoader;
	
	public TryMytryAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		if(SessionData.getInstance().tryApplyList != null)
			return SessionData.getInstance().tryApplyList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(SessionData.getInstance().tryApplyList == null){
			return null;
		}
		TryMytryHolder holder = null;
		// The recycled branch comes first here; either way holder refers to this row's views
		// before the item is read.
		if(convertView != null){
			holder = (TryMytryHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_try, null);
			holder = new TryMytryHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.listitem_my_try_img);
			holder.name = (TextView) convertView.findViewById(R.id.listitem_my_try_name);
			holder.price = (TextView) convertView.findViewById(R.id.listitem_my_try_price);
			holder.label = (TextView) convertView.findViewById(R.id.listitem_my_try_status);
			convertView.setTag(holder);
		}
		ListItemTryMytry item = SessionData.getInstance().tryApplyList.get(position);
		imageLoader.displayImage(item.getImg(), holder.image);
		holder.name.setText(item.getName());
		holder.price.setText("¥" + item.getPrice());
		
		// The listener keeps only the position, so the item is looked up in the list at click
		// time, not at bind time.
		convertView.setOnClickListener(new TryMytryClickListener(this, position));
		return convertView;
	}
	

}
