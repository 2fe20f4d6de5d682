/*
 * Lists the rebate products in SessionData as rows with a network image, name, discount and post
 * label, two prices, a source icon and a low-stock badge. The constructor computes one pixel
 * height from the screen width, and each newly inflated row gives it to both the image and the
 * badge, so every row is the same size. Rows cache their views in a RebateHolder tag and get a
 * RebateClickListener bound to the item, which hands the rid to the detail screen through
 * SessionData.
 */
package com.android.shihuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;
import com.android.shihuo.fragment.RebateListFragment;
import com.android.shihuo.util.ScreenUtils;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Lists SessionData.rebateProductList. The fragment must be non-null at construction, because its
 * getActivity() is read there.
 */
public class RebateAdapter extends BaseAdapter {
	
	private Context context;
	private ImageLoader imageLoader;
	RebateListFragment fragment;
	/**
	 * Worked example: if getScreenWidth returns 1080, (1080 - 16) * 5 / 6 = 5320 / 6, which
	 * integer division makes 886 pixels.
	 */
	private int imageWidth;
	
	public RebateAdapter(Context context, RebateListFragment fragment) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		this.fragment = fragment;
		// height of the product image and the stock badge, derived from the screen width
		imageWidth = (ScreenUtils.getScreenWidth(fragment.getActivity()) - 16) * 5 / 6;
	}

	@Override
	public int getCount() {
		if(SessionData.getInstance().rebateProductList != null)
			return SessionData.getInstance().rebateProductList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		
		return getRebateProduct(position);
	}
	
	public ListItemRebateProduct getRebateProduct(int position) {

		return SessionData.getInstance().rebateProductList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(SessionData.getInstance().rebateProductList == null){
			return null;
		}
		RebateHolder holder = null;
		if(convertView == null){
			holder = new RebateHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_rebate_product, null);
			holder.image = (NetworkImageView) convertView.findViewById(R.id.listitem_rebate_img);
			holder.name = (TextView) convertView.findViewById(R.id.listitem_rebate_name);
			holder.discount = (TextView) convertView.findViewById(R.id.listitem_rebate_discount);
			holder.dPrice = (TextView) convertView.findViewById(R.id.listitem_rebate_dprice);
			holder.pPrice = (TextView) convertView.findViewById(R.id.listitem_rebate_pprice);
			// Set only on inflation, since the value is the same for every row and a recycled view
			// keeps it.
			holder.image.getLayoutParams().height = imageWidth;
			holder.stockBadge = (RelativeLayout) convertView.findViewById(R.id.lisitem_rebate_stock_badge);
			holder.sourceIcon = (ImageView) convertView.findViewById(R.id.listitem_rebate_source_icon);
			holder.stockBadge.getLayoutParams().height = imageWidth;
			convertView.setTag(holder);
		}else{
			holder = (RebateHolder) convertView.getTag();
		}
		ListItemRebateProduct item = getRebateProduct(position);
		
		holder.image.setDefaultImageResId(R.drawable.icon_default_560);
		holder.image.setErrorImageResId(R.drawable.icon_default_560);
		holder.image.setImageUrl(item.getImg(), ApplicationController.getInstance().getImageLoader());
		
		holder.name.setText(item.getName());

		String postLabel = "";
		if (item.getFree_post() == 1) {
			postLabel = "包邮";
		}		
		// The discount value, a fixed suffix and the optional label form one string, so rows
		// without free post show only the discount and suffix.
		holder.discount.setText(item.getDiscount() + "折" + postLabel);
		// Appending "" turns the value into a String, so setText treats it as text and not as a
		// resource id if the getter returns an int.
		holder.dPrice.setText(item.getD_price() + "");
		holder.pPrice.setText(item.getP_price() + "");
	
		if (item.getFrom() == 1) {
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_taobao);
		} else if (item.getFrom() == 2) {
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_tmall);
		} else
			holder.sourceIcon.setImageResource(R.drawable.icon_banner_jd);
		
		// A stock of 1 or less, 0 and negatives included, shows the badge; a stock of 2 hides it
		// with GONE, which collapses its space.
		if(item.getStock() <= 1){
			holder.stockBadge.setVisibility(View.VISIBLE);
		}else{
			holder.stockBadge.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new RebateClickListener(this, item));
		return convertView;
	}
	
	
}
