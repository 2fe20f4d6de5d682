/*
 * Binds the user-message list in SessionData.msgUserList to dynamic_listitem rows, the same layout
 * the system-message list uses. Rows are looked up by position in the shared list on every call,
 * while getItem and getItemId return fixed values. Each bind loads the image with ImageLoader,
 * shows the badge only when is_read is 0, and attaches a fresh MsgUserItemClickListener for the
 * item now in that row.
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
import com.android.shihuo.entity.listitem.ListItemMsgUserList;

public class MsgUserListAdapter extends BaseAdapter
{
    Context context;
    private ImageLoader imageLoader;

    public MsgUserListAdapter(Context context) {
        this.context = context;
        this.imageLoader =  ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return SessionData.getInstance().msgUserList !=null?SessionData.getInstance().msgUserList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(SessionData.getInstance().msgUserList == null)
        {
            return null;
        }
        MsgUserHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_listitem, null);
            holder =  new MsgUserHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.dynamic_icon);
            holder.badge = (ImageView)convertView.findViewById(R.id.dynamic_unread_icon);
            holder.title = (TextView)convertView.findViewById(R.id.dynamic_title);
            // The price field holds the date view and originalPrice holds the content view,
            // matching how the rows are filled below.
            holder.price = (TextView)convertView.findViewById(R.id.dynamic_date);
            holder.originalPrice = (TextView)convertView.findViewById(R.id.dynamic_content);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MsgUserHolder)convertView.getTag();
        }

        final ListItemMsgUserList info = SessionData.getInstance().msgUserList.get(i);
        imageLoader.displayImage(info.getImg(), holder.image);
        // Visibility is set in both branches because a recycled row may still carry the badge
        // state of its previous item.
        if(info.getIs_read() == 0){
            holder.badge.setVisibility(View.VISIBLE);
        }else{
            holder.badge.setVisibility(View.GONE);
        }

        holder.title.setText(info.getName());
        holder.price.setText(info.getDate());
        holder.originalPrice.setText(info.getContent());

        convertView.setOnClickListener(new MsgUserItemClickListener(this,info,holder));
        return convertView;
    }
}
