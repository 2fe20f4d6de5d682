/*
 * Shows SessionData's favoriteProductList as grid cells, each with an image, a price and a
 * remaining count, reading the shared list on each call and never copying it. Cell views are
 * cached in a ProductQueryGridHolder tag. Only the image gets a click listener, and that listener
 * looks the item up by position when tapped.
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

public class ProductQueryGridAdapter extends BaseAdapter{
	Context context;
	private ImageLoader imageLoader;

	public ProductQueryGridAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero cells.
		if(SessionData.getInstance().favoriteProductList != null)
			return SessionData.getInstance().favoriteProductList.size();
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
		if(SessionData.getInstance().favoriteProductList == null){
			return null;
		}
		ProductQueryGridHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_product_fav, null);
			holder = new ProductQueryGridHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.griditem_prod_fav_img);
			holder.price = (TextView) convertView.findViewById(R.id.griditem_prod_fav_price);
			holder.remaining = (TextView) convertView.findViewById(R.id.griditem_prod_fav_remaining);
			convertView.setTag(holder);
		}else{
			holder = (ProductQueryGridHolder) convertView.getTag();
		}
		ListItemProductQuery item = SessionData.getInstance().favoriteProductList.get(position);
		imageLoader.displayImage(item.getImg(), holder.image);
		holder.price.setText("¥" + item.getPrice());
		// Only getOver() follows the fixed prefix string; no limit is shown in this cell.
		holder.remaining.setText("剩余" + item.getOver());
		// The listener goes on the image, not the whole cell, so taps on the price or count open
		// nothing; it is replaced on each bind because the cell may be recycled for another
		// position.
		holder.image.setOnClickListener(new ProductQueryGridClickListener(this, position));
		return convertView;
	}

}
