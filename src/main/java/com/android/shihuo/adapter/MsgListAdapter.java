/*
 * Shows the SessionData msgBroList as message rows, reading the shared list on each call so a
 * change to it appears after notifyDataSetChanged. Each row's views are cached once in a
 * MsgListHolder tag, its image is loaded through the Universal Image Loader singleton, and a
 * MsgListClickListener bound to the row's item opens the detail screen.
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
import com.android.shihuo.entity.listitem.ListItemMsgBroList;

public class MsgListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Taken from the library singleton, which must be initialized before the first displayImage
	 * call in getView, or that call throws.
	 */
	private ImageLoader imageLoader;

	public MsgListAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		if(SessionData.getInstance().msgBroList != null)
			return SessionData.getInstance().msgBroList.size();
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
		if(SessionData.getInstance().msgBroList == null){
			return null;
		}
		MsgListHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_msg, null);
			holder = new MsgListHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.listitem_msg_img);
			holder.badge = (ImageView) convertView.findViewById(R.id.listitem_msg_badge);
			holder.title = (TextView) convertView.findViewById(R.id.listitem_msg_title);
			holder.date = (TextView) convertView.findViewById(R.id.listitem_msg_date);
			holder.content = (TextView) convertView.findViewById(R.id.listitem_msg_content);
			convertView.setTag(holder);
		}else{
			holder = (MsgListHolder) convertView.getTag();
		}
		ListItemMsgBroList item = SessionData.getInstance().msgBroList.get(position);
		imageLoader.displayImage(item.getImg(), holder.image);
		
		// The badge is hidden for every row, whatever the item holds.
		holder.badge.setVisibility(View.GONE);
		holder.title.setText(item.getTitle());
		holder.date.setText(item.getDate());
		holder.content.setText(item.getContent());
		
		// The listener captures the item itself, not its position, so later changes to the list do
		// not change what a tap opens.
		convertView.setOnClickListener(new MsgListClickListener(this, item));
		return convertView;
	}

}
