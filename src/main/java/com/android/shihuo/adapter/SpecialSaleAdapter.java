/*
 * Lays out SessionData.specialSaleProductList two products per list row: row n shows entries 2n
 * and 2n+1. Image heights are derived from the screen width, which is read once in the
 * constructor. Images load through Volley's NetworkImageView with the application-wide image
 * loader. A row without a second entry hides its second column and tints the info area, and the
 * other branch restores both, because recycled rows may carry either state. Any exception thrown
 * while binding makes getView return null.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;
import com.android.shihuo.util.ScreenUtils;
import com.android.volley.toolbox.NetworkImageView;

public class SpecialSaleAdapter extends BaseAdapter {

    Context context;
	/**
	 * Screen width in pixels, read only at construction and not re-read afterwards.
	 */
	private int screenWidth;
	

    public SpecialSaleAdapter(Context context) {
    	this.context = context;
    	screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
    	// two products per row
    	if (SessionData.getInstance().specialSaleProductList != null && 
    			SessionData.getInstance().specialSaleProductList.size() > 0) {
    		// Example: 5 products give ceil(2.5) = 3 rows, and the third row shows only entry 4.
    		// An empty list reaches the same 0 as a null one.
    		return (int) Math.ceil(SessionData.getInstance().specialSaleProductList.size() / 2f);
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
    	ProductGridHolder holder;
        
        try {
        	
        	if (SessionData.getInstance().specialSaleProductList == null) {
        		v = null;
        	} else {
        		if (convertView == null) {
            		
                    v = LayoutInflater.from(context).inflate(R.layout.grid_item_product, null);
                    
                    holder = new ProductGridHolder(this);
                    
                    holder.image = (NetworkImageView) v.findViewById(R.id.imgFirstProduct);
                    
                    holder.name = (TextView) v.findViewById(R.id.txtFirstProductName);
                    holder.price = (TextView) v.findViewById(R.id.txtFirstProductPrice);
                    holder.originalPrice = (TextView) v.findViewById(R.id.txtFirstProductOriginalPrice);
                    
                    holder.secondImage = (NetworkImageView) v.findViewById(R.id.imgSecondProduct);
                    holder.soldCount = (TextView) v.findViewById(R.id.txtSecondProductSold);
                    holder.discount = (TextView) v.findViewById(R.id.txtSecondProductDiscount);
                    holder.shipping = (TextView) v.findViewById(R.id.txtSecondProductShipping);
                    
                    // The info container whose background marks whether the row is full or
                    // half-filled.
                    holder.root = v.findViewById(R.id.layout_product_info);
                    
                    // half the screen width minus margins, at a 4:3 ratio
                    int imageHeight = (screenWidth - 44) / 2 * 3 / 4;
                    // Integer math runs left to right: a 1080 px screen gives (1080 − 44) / 2 =
                    // 518, then × 3 = 1554, then / 4 = 388 px for both images. It is set only at
                    // inflation, so recycled rows keep this height.
                    holder.image.getLayoutParams().height = imageHeight;
                    holder.secondImage.getLayoutParams().height = imageHeight;
                    
        			v.setTag(holder);
        		} else {
        			holder = (ProductGridHolder) convertView.getTag();
        		}
        		
                // 2 * position is below size because getCount rounds up, provided the list has not
                // changed since then.
                ListItemSpecialSaleProduct product = SessionData.getInstance().specialSaleProductList.get(position * 2);
                
                // The placeholder and error images are set on each bind, before the URL, so both a
                // pending load and a failed load show ic_default.
                holder.image.setDefaultImageResId(R.drawable.ic_default);
                holder.image.setErrorImageResId(R.drawable.ic_default);
                
                holder.image.setImageUrl(product.getImg(), ApplicationController.getInstance().getImageLoader());
                //本店产品价格
                holder.name.setText("¥" + product.getPrice());
                //原价
                holder.price.setText(product.getOrg_price() + "");
                // strike-through
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //产品名称
                holder.originalPrice.setText(product.getName());
                
                // The listener receives the product object itself rather than its index.
                holder.image.setOnClickListener(new SaleLinkClickListener(this, product));
                
                // A second entry exists only when size > 2 * position + 1. For example, with size
                // 5 and position 2, 5 > 5 fails, so the odd last row takes the else branch.
                if (SessionData.getInstance().specialSaleProductList.size() > position * 2 + 1) {
                    ListItemSpecialSaleProduct secondProduct = SessionData.getInstance().specialSaleProductList.get(position * 2 + 1);
                	
                	
                	// White and VISIBLE are reapplied because a recycled row may have been the
                	// half-filled last row.
                	holder.root.setBackgroundColor(Color.WHITE);
                	
                	holder.secondImage.setVisibility(View.VISIBLE);
                	holder.shipping.setVisibility(View.VISIBLE);
                	
                	
                    holder.secondImage.setDefaultImageResId(R.drawable.ic_default);
                    holder.secondImage.setErrorImageResId(R.drawable.ic_default);
                    
                    holder.secondImage.setImageUrl(secondProduct.getImg(), ApplicationController.getInstance().getImageLoader());
                    //本店产品价格
                    holder.soldCount.setText("¥" + secondProduct.getPrice());
                    //原价
                    holder.discount.setText(secondProduct.getOrg_price() + "");
                    // strike-through
                    holder.discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    //产品名称
                    holder.shipping.setText(secondProduct.getName());
                    
                    holder.secondImage.setOnClickListener(new SaleLinkClickListener(this, secondProduct));
                } else {
                    // The tinted background and hidden second column mark the half-filled row.
                    // discount and soldCount are also emptied, while shipping is only hidden.
                    holder.root.setBackgroundColor(context.getResources().getColor(R.color.bg_light_color));
                    
                	holder.secondImage.setVisibility(View.GONE);
                    holder.discount.setText("");
                    holder.soldCount.setText("");
                    holder.shipping.setVisibility(View.GONE);
                }
            	
        	}
            
            
        } catch (Exception e) {
        	// Any failure during binding, such as a recycled view whose tag cast fails, yields
        	// null instead of propagating.
        	v = null;
        }
        
        return v;

    }

}
