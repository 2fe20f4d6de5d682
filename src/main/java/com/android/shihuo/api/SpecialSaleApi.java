/*
 * Builds the special-sale product list request: page, size and type are added as strings to the
 * per-user map from ServerApi.userParams and sent as a GET, and JsonDataListener parses the reply
 * as JsonSpecialSaleProduct.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.json.JsonSpecialSaleProduct;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.HashMap;
import java.util.List;

/**
 * 特卖接口
 */
public class SpecialSaleApi {

	/**
	 * 特卖商品列表：type 0 全部，否则为分类位 1、2、4、8、16、32
	 */
	public static void getSpecialSaleProducts(Context context, int page, int size, int type,
			ApiCallback<List<ListItemSpecialSaleProduct>> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		params.put("type", String.valueOf(type));
		// No retry hook is passed here (null), unlike the CallRetry-based calls in TryApi.
		ServerApi.get(context, "specialSale/product", params,
				new JsonDataListener(callback, context, JsonSpecialSaleProduct.class, null),
				new DataErrorListener(callback));
	}
}
