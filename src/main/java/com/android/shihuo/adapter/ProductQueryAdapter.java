/*
 * Fills grid cells from SessionData.searchResultList, showing each product's image, price and
 * limit text. The shared list is read on every getCount and getView call, so the grid follows it
 * only when the adapter is refreshed.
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
import com.android.shihuo.entity.listitem.ListItemProductQuery;

public class ProductQueryAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;


    public ProductQueryAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {
    	// A null search result list shows an empty grid.
    	if (SessionData.getInstance().searchResultList != null) {
    		return SessionData.getInstance().searchResultList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        

        View v = convertView;
        ProductQueryHolder holder;
        ListItemProductQuery item;

        if (SessionData.getInstance().searchResultList == null){
            v = null;
        } else {
        	
            if (convertView == null) {
                
                v = LayoutInflater.from(context).inflate(R.layout.grid_product, null);
                
                holder = new ProductQueryHolder();
                 
                holder.image = (ImageView) v.findViewById(R.id.grid_product_img);
                holder.price = (TextView) v.findViewById(R.id.grid_product_price);
                holder.limit = (TextView) v.findViewById(R.id.txt_rebate_limit);
                
                v.setTag(holder);
                
            } else {
                // Cells from this adapter always carry a ProductQueryHolder tag, set when they
                // were inflated.
                holder = (ProductQueryHolder) convertView.getTag();
            }
            
            // The index stays valid while the list matches the size getCount reported.
            item = SessionData.getInstance().searchResultList.get(position);
            
            imageLoader.displayImage(item.getImg(), holder.image);
            // The price text uses the half-width yen sign.
            holder.price.setText("¥" + item.getPrice());
            // Prefixes "限" to the raw limit value, so a limit of 3 shows "限3".
            holder.limit.setText("限" + item.getLimit());
            	
        	}
        
        return v;

    }
}
