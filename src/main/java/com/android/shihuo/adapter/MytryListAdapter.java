/*
 * Binds SessionData.tryDoneList to rows showing the image, name and price, using the same row
 * entity type as MytryAdapter. A click goes to MytryListClickListener, which stores the entry in
 * the same myTryItem field and opens the same detail screen as the try list.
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

public class MytryListAdapter extends BaseAdapter {

    /**
     * Package-visible so MytryListClickListener can start the detail activity through it.
     */
    Context context;
    private ImageLoader imageLoader;

    public MytryListAdapter(Context context) {
    	this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
    	// A null list means zero rows.
    	if (SessionData.getInstance().tryDoneList != null) {
    		return SessionData.getInstance().tryDoneList.size();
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
        MytryListHolder holder;
        ListItemTryMytry item;

        if (SessionData.getInstance().tryDoneList == null) {
        	v = null;
        } else {
        	if (convertView == null) {
        		
        		v = LayoutInflater.from(context).inflate(R.layout.item_component_try_failed, null);
        		
        		holder = new MytryListHolder();
        		
        		holder.image = (ImageView) v.findViewById(R.id.try_failed_img);
        		holder.name = (TextView) v.findViewById(R.id.try_failed_name);
        		holder.price = (TextView) v.findViewById(R.id.try_failed_price);
        		holder.extra = (TextView) v.findViewById(R.id.txt_expired_text);
        		
        		v.setTag(holder);
        		
        	} else {
        		// The tag is always a MytryListHolder, because rows of this adapter only ever come
        		// from the branch above.
        		holder = (MytryListHolder) convertView.getTag();
        	}
        	
        	item = SessionData.getInstance().tryDoneList.get(position);
        	
        	imageLoader.displayImage(item.getImg(), holder.image);
        	holder.name.setText(item.getName());
        	// The price text uses the half-width yen sign.
        	holder.price.setText("¥" + item.getPrice());
        	
        	
        	// Rebinding the listener on each call ties a recycled row to its current position.
        	v.setOnClickListener(new MytryListClickListener(this, position));
    	} 
            
        
        return v;
    }

}
