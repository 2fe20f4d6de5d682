/*
 * Shows SessionData.rebateDoneList with the same row layout and status colouring as
 * MyRebateAdapter, but sets only the image, name, price and status. A click goes through
 * RebateListClickListener to the rebate detail screen.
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

public class RebateListAdapter extends BaseAdapter {

    /**
     * Package-visible so RebateListClickListener can start the detail activity through it.
     */
    Context context;
    private ImageLoader imageLoader;

    public RebateListAdapter(Context context) {
    	this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
    	// A null list counts as zero rows.
    	if (SessionData.getInstance().rebateDoneList != null) {
    		return SessionData.getInstance().rebateDoneList.size();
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
        RebateListHolder holder;
        ListItemRebateMyRebate item;

        if (SessionData.getInstance().rebateDoneList == null) {
        	v = null;
        } else {
        	if (convertView == null) {
        		
        		v = LayoutInflater.from(context).inflate(R.layout.item_component_rebate_my, null);
        		
        		holder = new RebateListHolder();
        		
        		holder.icon = (ImageView) v.findViewById(R.id.img_product);
        		holder.name = (TextView) v.findViewById(R.id.txt_product);
        		holder.price = (TextView) v.findViewById(R.id.txt_price);
        		holder.status = (TextView) v.findViewById(R.id.txt_status);
        		
        		v.setTag(holder);
        		
        	} else {
        		// The tag is always a RebateListHolder, because this adapter's rows only come from
        		// the branch above.
        		holder = (RebateListHolder) convertView.getTag();
        	}
        	
        	// The index is valid while the list matches the size getCount reported.
        	item = SessionData.getInstance().rebateDoneList.get(position);
        	
        	imageLoader.displayImage(item.getImg(), holder.icon);
        	holder.name.setText(item.getName());
        	// The price text uses the full-width yen sign, as in MyRebateAdapter.
        	holder.price.setText("￥" + item.getD_price());
        	
        	int status = item.getStatus();
        	// The text comes from RefundStatus; the colour below is picked from the same code.
        	holder.status.setText(RefundStatus.getInstance().getDescription(status));
        	// badge background by status group
        	switch (status) {
            // Unlisted codes fall to the green default, the same colour as 10–13.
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
        	
        	// A new listener on each bind keeps a recycled row tied to its current position.
        	v.setOnClickListener(new RebateListClickListener(this, position));
    	} 
            
        
        return v;
    }

}
