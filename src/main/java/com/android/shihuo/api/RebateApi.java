/*
 * Wraps the rebate endpoints. Each method starts from ServerApi's map of the stored uid and token,
 * adds its own fields, and sends the request through ServerApi.get or ServerApi.post. Replies go
 * to JsonDataListener, which parses them into the given Json class, and network errors go to
 * DataErrorListener. submitOrderNum, getMyRebates and submitAppeal pass a CallRetry that calls the
 * same method again with the same arguments, so a token error code starts a refresh and then
 * repeats the request. The other calls pass null, so a token code reaches the callback as an
 * error.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.data.DataRebateAppeal;
import com.android.shihuo.entity.data.DataRebateProductDetail;
import com.android.shihuo.entity.data.DataRebateSearch;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;
import com.android.shihuo.entity.json.JsonRebateAppeal;
import com.android.shihuo.entity.json.JsonRebateMyRebate;
import com.android.shihuo.entity.json.JsonRebateProduct;
import com.android.shihuo.entity.json.JsonRebateProductDetail;
import com.android.shihuo.entity.json.JsonRebateSearch;
import com.android.shihuo.entity.json.JsonRebateSubmitOrderNum;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;

import java.util.HashMap;
import java.util.List;

/**
 * 返利接口
 */
public class RebateApi {

	/**
	 * 返利商品列表
	 */
	public static void getRebateProducts(Context context, int page, int size,
			ApiCallback<List<ListItemRebateProduct>> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		// Numbers are turned into strings because the GET parameter map holds only strings.
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		// With a null retry, a token error code skips the refresh branch in JsonDataListener and
		// ends in callback.onError, with the reply's msg when there is one.
		ServerApi.get(context, "rebate/product", params,
				new JsonDataListener(callback, context, JsonRebateProduct.class, null),
				new DataErrorListener(callback));
	}

	/**
	 * 返利商品详情
	 */
	public static void getRebateProductDetail(Context context, int rid, ApiCallback<DataRebateProductDetail> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("rid", String.valueOf(rid));
		ServerApi.get(context, "rebate/product/detail", params,
				new JsonDataListener(callback, context, JsonRebateProductDetail.class, null),
				new DataErrorListener(callback));
	}

	/**
	 * 提交或修改返利订单号
	 */
	public static void submitOrderNum(final Context context, final int rid, final String orderNum,
			final ApiCallback<DataRebateSubmitOrderNum> callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		// POST bodies keep numbers as numbers, and they become JSON values when ServerApi.post
		// builds the body.
		body.put("rid", rid);
		body.put("order_num", orderNum);
		ServerApi.post(context, "rebate/submitOrderNum", body,
				new JsonDataListener(callback, context, JsonRebateSubmitOrderNum.class, new CallRetry(callback) {
					@Override
					public void retry() {
						// Repeats the whole call, so the body is rebuilt and the uid and token are
						// read again from the stored login.
						submitOrderNum(context, rid, orderNum, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 我的返利：type 1 进行中、2 已完成、3 失败
	 */
	public static void getMyRebates(final Context context, final int page, final int size, final int type,
			final ApiCallback<List<ListItemRebateMyRebate>> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		params.put("type", String.valueOf(type));
		ServerApi.get(context, "rebate/myRebate", params,
				new JsonDataListener(callback, context, JsonRebateMyRebate.class, new CallRetry(callback) {
					@Override
					public void retry() {
						// Each repeat builds a new listener and a new CallRetry, so another token
						// code in the repeated reply can start another refresh.
						getMyRebates(context, page, size, type, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 返利申诉
	 */
	public static void submitAppeal(final Context context, final int roid, final String content,
			final ApiCallback<DataRebateAppeal> callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("roid", roid);
		body.put("content", content);
		// The appeal is posted and not sent as GET, so the content text goes in the encoded body
		// and not in the address.
		ServerApi.post(context, "rebate/appeal", body,
				new JsonDataListener(callback, context, JsonRebateAppeal.class, new CallRetry(callback) {
					@Override
					public void retry() {
						submitAppeal(context, roid, content, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 返利商品的搜索助手信息
	 */
	public static void search(Context context, int rid, ApiCallback<DataRebateSearch> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("rid", String.valueOf(rid));
		// There is no retry here, as in getRebateProductDetail, so a token code ends in onError.
		ServerApi.get(context, "rebate/search", params,
				new JsonDataListener(callback, context, JsonRebateSearch.class, null),
				new DataErrorListener(callback));
	}
}
