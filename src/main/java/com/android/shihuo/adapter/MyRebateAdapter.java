/*
 * Binds the rebate entries in SessionData.myRebateList to list rows, reading that shared list
 * afresh in getCount, in getView and, at click time, in MyRebateClickListener, so a change to the
 * list reaches the rows only when the adapter is refreshed. Each row shows the image, name and
 * price, a time-left text built by formatRemaining, and a status badge. The badge text comes from
 * RefundStatus and its background colour from the group the status code falls in. A click stores
 * the tapped entry in SessionData and opens the rebate detail screen.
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
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;
import com.android.shihuo.session.RefundStatus;

public class MyRebateAdapter extends BaseAdapter {

    /**
     * Package-visible so MyRebateClickListener can start the detail activity through it.
     */
    Context context;
    private ImageLoader imageLoader;

    public MyRebateAdapter(Context context) {
    	this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
    	// A null list, as before anything is loaded, counts as zero rows instead of throwing.
    	if (SessionData.getInstance().myRebateList != null) {
    		return SessionData.getInstance().myRebateList.size();
    	} 
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; code that needs an entry reads myRebateList by position,
        // as the click listener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        MyRebateHolder holder;
        ListItemRebateMyRebate item;

        if (SessionData.getInstance().myRebateList == null) {
        	v = null;
        } else {
        	if (convertView == null) {
        		
        		v = LayoutInflater.from(context).inflate(R.layout.item_component_rebate_my, null);
        		
        		holder = new MyRebateHolder();
        		
        		holder.icon = (ImageView) v.findViewById(R.id.img_product);
        		holder.name = (TextView) v.findViewById(R.id.txt_product);
        		holder.price = (TextView) v.findViewById(R.id.txt_price);
        		holder.status = (TextView) v.findViewById(R.id.txt_status);
        		holder.paybackText = (TextView) v.findViewById(R.id.txt_time_left);
        		
        		v.setTag(holder);
        		
        	} else {
        		// Relies on convertView coming from this adapter, whose rows always carry a
        		// MyRebateHolder tag.
        		holder = (MyRebateHolder) convertView.getTag();
        	}
        	
        	// position is below size as long as the list has not changed since getCount reported
        	// it.
        	item = SessionData.getInstance().myRebateList.get(position);
        	
        	imageLoader.displayImage(item.getImg(), holder.icon);
        	holder.name.setText(item.getName());
        	// The price text uses the full-width yen sign.
        	holder.price.setText("￥" + item.getD_price());
        	
        	long paybackInTimestamp = item.getPayback_in();
        	// Only positive payback values are formatted into the time-left text; others empty it,
        	// so a recycled row does not keep the previous row's time.
        	if (paybackInTimestamp > 0) {
        		String paybackingTime = formatRemaining(paybackInTimestamp);
        		holder.paybackText.setText(paybackingTime);
        	} else {
        		holder.paybackText.setText("");
        	}
        	
        	int status = item.getStatus();
        	// The badge text comes from the RefundStatus singleton for the raw code; the colour
        	// below is picked from the same code.
        	holder.status.setText(RefundStatus.getInstance().getDescription(status));
        	// badge background by status group
        	switch (status) {
            // Unlisted codes fall to the green default, so for example 40 looks the same as 10.
            case 10:
            case 11:
            case 12:
            case 13:
            	holder.status.setBackgroundResource(R.drawable.text_shape_green);
            	break;
            case 20:
            case 21:
            case 22:
            case 23:
            	holder.status.setBackgroundResource(R.drawable.text_shape_red);
            	break;
            case 30:
            	holder.status.setBackgroundResource(R.drawable.text_shape_grey);
            	break;
            default:
            	holder.status.setBackgroundResource(R.drawable.text_shape_green);
            	break;
        	}
        	
        	// A new listener is set on each bind, so a recycled row opens the entry at its current
        	// position rather than the one it was created for.
        	v.setOnClickListener(new MyRebateClickListener(this, position));
    	} 
            
        
        return v;
    }
    
    /**
     * Takes seconds and keeps only whole days and hours, dropping leftover minutes; an hour part
     * of zero is shown as 1. Example: 90000 gives day 1 and hour 1, "1天1小时"; 86400 gives day 1 and
     * hour 0, shown as 1, also "1天1小时"; 100 gives "1小时" because zero days are omitted.
     */
    private String formatRemaining(long in) {
        long day = in / 3600 / 24; // convert seconds to day
        long hour = (in - day * 3600 * 24) / 3600; // convert seconds to hour
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        sb.append(hour == 0 ? 1 : hour).append("小时");
        return sb.toString();
    }

}
