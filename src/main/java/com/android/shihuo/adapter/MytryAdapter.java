/*
 * Binds the try entries in SessionData.myTryList to list rows. Each row shows the image, name and
 * price, and a status badge whose text comes from OrderStatus and whose background depends on the
 * status code. Type-0 entries also get a remaining-time text built from their expiry seconds. The
 * list is read again in getCount, in getView and, at click time, in MytryClickListener, which
 * stores the tapped entry in SessionData and opens the try detail screen.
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
import com.android.shihuo.session.OrderStatus;
import com.android.shihuo.util.date.DateFormats;

public class MytryAdapter extends BaseAdapter {

    /**
     * Package-visible so MytryClickListener can start the detail activity through it.
     */
    Context context;
    private ImageLoader imageLoader;

    public MytryAdapter(Context context) {
    	this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
    	// A null list yields zero rows.
    	if (SessionData.getInstance().myTryList != null) {
    		return SessionData.getInstance().myTryList.size();
    	} 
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        MytryHolder holder;
        ListItemTryMytry item;

        if (SessionData.getInstance().myTryList == null) {
        	v = null;
        } else {
        	
        	if (convertView == null) {
        		
        		v = LayoutInflater.from(context).inflate(R.layout.item_component_my_try, null);
        		
        		holder = new MytryHolder();
        	
        		holder.image = (ImageView) v.findViewById(R.id.txt_product_image);
        		holder.name = (TextView) v.findViewById(R.id.txt_product_name);
        		holder.price = (TextView) v.findViewById(R.id.txt_product_price);
        		holder.status = (TextView) v.findViewById(R.id.txt_try_status);
        	    holder.remaining = (TextView) v.findViewById(R.id.txt_time_remaining);
        		
        		v.setTag(holder);
        		
        	} else {
        	    // Relies on convertView coming from this adapter, whose rows always carry a
        	    // MytryHolder tag.
        	    holder = (MytryHolder) convertView.getTag();
        	}
        	
        	// The index is valid while the list matches the size getCount reported.
        	item = SessionData.getInstance().myTryList.get(position);
        	
        	imageLoader.displayImage(item.getImg(), holder.image);
        	holder.name.setText(item.getName());
        	// Uses the half-width yen sign, unlike the rebate adapters' full-width one.
        	holder.price.setText("¥" + item.getPrice());
        	int status = item.getStatus();
        	String statusDes = OrderStatus.getInstance().getDescription(item.getStatus());
        	holder.status.setText(statusDes);
        	// badge background by status group
        	switch (status) {
            // The groups are not numeric ranges: 21 is green but 22 is red, and 40 is grey but 41
            // is green. Unlisted codes such as 31 use the green default.
            case 10:
            case 21:
            case 41:
        	    holder.status.setBackgroundResource(R.drawable.text_shape_green);
        	    break;
            case 11:
            case 12:
            case 22:
            case 23:
            case 42:
            case 44:
            case 50:
        	    holder.status.setBackgroundResource(R.drawable.text_shape_red);
        	    break;
            case 20:
            case 30:
            case 40:
            case 43:
        	    holder.status.setBackgroundResource(R.drawable.text_shape_grey);
        	    break;
            default:
        	    holder.status.setBackgroundResource(R.drawable.text_shape_green);
        	    break;
        	}
        	
        	// Only type 0 shows a countdown. Other types hide the view, which is why the type-0
        	// path sets it VISIBLE again on recycled rows.
        	if (item.getType() == 0) {
        	    // expires is in seconds; multiplying by the long 1000L makes the millisecond
        	    // product a long.
        	    long in = item.getExpires() * 1000L;
        	    String time;
        	    if (DateFormats.isInRange(in, 0, 60 * 60 * 1000)) {// one hour
        	        // Example for this branch: 1500 s is 1,500,000 ms, so m is 25, secs is 0, and
        	        // the text is "25分0秒".
        	        long m = in / 60000; // minutes
        	        long secs = (in % 60000) / 1000; // seconds
        	        time = String.format("%1$d分%2$d秒", m, secs);
        	    } else if (DateFormats.isInRange(in, 0, 24 * 60 * 60 * 1000)) {// one day
        	        // Example: 7200 s gives 7,200,000 ms and h = 2. Leftover minutes are dropped,
        	        // so 9000 s also shows "2小时".
        	        long h = in / (3600 * 1000); // hours
        	        time = String.format("%1$d小时", h);
        	    } else { // only day left
        	        // Rounds down to whole days: 200000 s is 200,000,000 ms, and dividing by
        	        // 86,400,000 gives d = 2.
        	        long d = in / (3600 * 1000 * 24); // days
        	        time = String.format("%1$d天", d);
        	    }
                holder.remaining.setText("剩余：" + time);
                holder.remaining.setVisibility(View.VISIBLE);
        	} else {
        	    holder.remaining.setVisibility(View.GONE);
        	}
        	
        	// A new listener on each bind keeps a recycled row tied to its current position.
        	v.setOnClickListener(new MytryClickListener(this, position));
    	} 
            
        
        return v;
    }
}
