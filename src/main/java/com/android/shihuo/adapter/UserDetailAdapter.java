/*
 * Binds the entries of one user thread, held in SessionData.msgUserDetailList, to
 * msg_user_detail_listitem rows joined by top and bottom lines. Rows are disabled, so the list
 * does not treat them as clickable. getItem returns the entry at the position and getItemId
 * returns the position itself. Each bind sets the connector lines and the background by position.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemMsgUserDetail;

public class UserDetailAdapter extends BaseAdapter {
	private Context context;

	public UserDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return SessionData.getInstance().msgUserDetailList != null ? SessionData.getInstance().msgUserDetailList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}

	public ListItemMsgUserDetail getDetail(int position) {
		return SessionData.getInstance().msgUserDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (SessionData.getInstance().msgUserDetailList == null)
			return null;
		UserDetailViewHolder holder;
		if (convertView == null){
			holder = new UserDetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msg_user_detail_listitem, null);
			holder.topLine = convertView.findViewById(R.id.top_line);
			holder.bottomLine = convertView.findViewById(R.id.bottom_line);
			holder.backgroundView = convertView
					.findViewById(R.id.item_background);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (UserDetailViewHolder) convertView.getTag();
		}

		ListItemMsgUserDetail info = getDetail(position);
		// The top line is hidden on the first row and the bottom line on the last. With 3 entries,
		// row 0 hides its top, row 2 hides its bottom and row 1 shows both; a single entry hides
		// both.
		int isShow = position == 0 ? View.INVISIBLE : View.VISIBLE;
		holder.topLine.setVisibility(isShow);
		isShow = position == SessionData.getInstance().msgUserDetailList.size() - 1 ? View.INVISIBLE
				: View.VISIBLE;
		holder.bottomLine.setVisibility(isShow);
		// Only the first row gets box_corners_bg1 and every other row gets box_corners_bg_. The
		// background is reset on each bind because rows are recycled.
		if (position == 0) {
			holder.backgroundView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.box_corners_bg1));
		} else {
			holder.backgroundView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.box_corners_bg_));
		}
		holder.date.setText(info.getDate());
		holder.content.setText(info.getContent());

		return convertView;
	}

}
