/*
 * Binds the system-message list held in SessionData.msgSysList to dynamic_listitem rows. Every
 * call reads the shared list afresh, so changes show up once the adapter is notified. Each row
 * shows its image through the shared ImageLoader, the unread icon when is_read is 0, and the
 * title, date and content. Each row also gets a MsgSysItemClickListener for its current item.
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
import com.android.shihuo.entity.listitem.ListItemMsgSysList;

public class MsgSysListAdapter extends BaseAdapter {
	Context context;
	private ImageLoader imageLoader;
	public MsgSysListAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return SessionData.getInstance().msgSysList != null?SessionData.getInstance().msgSysList.size():0;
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
		if(SessionData.getInstance().msgSysList == null)
			return null;
		MsgSysViewHolder holder = null;
		// Recycled row views keep their MsgSysViewHolder in the view tag, so findViewById runs
		// only when a row is first inflated.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_listitem, null);
			holder = new MsgSysViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.dynamic_icon);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.dynamic_unread_icon);
			holder.title = (TextView)convertView.findViewById(R.id.dynamic_title);
			holder.date = (TextView)convertView.findViewById(R.id.dynamic_date);
			holder.content = (TextView)convertView.findViewById(R.id.dynamic_content);
			
			convertView.setTag(holder);
		}else
			holder = (MsgSysViewHolder)convertView.getTag();
		
		final ListItemMsgSysList info = SessionData.getInstance().msgSysList.get(position);
	
		imageLoader.displayImage(info.getImg(),holder.icon);
		if(info.getIs_read() == 0)
			holder.unreadIcon.setVisibility(View.VISIBLE);
		else
			holder.unreadIcon.setVisibility(View.GONE);
		
		holder.title.setText(info.getTitle());
		holder.date.setText(info.getDate());
		holder.content.setText(info.getContent());
		
		// A new listener is set on every bind because a recycled row may now show a different
		// message.
		convertView.setOnClickListener(new MsgSysItemClickListener(this,info,holder));
		
		return convertView;
	}

}
