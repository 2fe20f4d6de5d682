/*
 * Wraps each trial endpoint in a static method. The method starts from the per-user map from
 * ServerApi (userParams for GET queries, userBody for POST actions), adds its own arguments, and
 * hands the request to ServerApi.get or post with a success listener and an error listener built
 * on the caller's callback. Most POST actions, and the my-trial list, give JsonDataListener a
 * CallRetry whose retry() calls the same method again with the captured arguments. Product detail
 * goes through TryProductDetailListener instead, which stores the parsed detail in SessionData
 * before calling back.
 */
package com.android.shihuo.api;

import android.content.Context;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryAppeal;
import com.android.shihuo.entity.data.DataTryProductDetail;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.entity.data.DataTrySearch;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;
import com.android.shihuo.entity.json.JsonTryAppeal;
import com.android.shihuo.entity.json.JsonTryProductQuery;
import com.android.shihuo.entity.json.JsonTrySearch;
import com.android.shihuo.entity.json.JsonTryUserQueryMytry;
import com.android.shihuo.entity.json.JsonTryUserSubmitOrderNum;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.HashMap;
import java.util.List;

/**
 * 试用接口
 */
public class TryApi {

	/**
	 * 试用商品列表：type 1 试用、2 明日预告、3 热门
	 */
	public static void queryProducts(Context context, int type, int page, int size,
			ApiCallback<DataTryProductQuery> callback) {
		// GET parameters are strings, so each int is turned into text with String.valueOf; for
		// example, type 2 is sent as "2".
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		ServerApi.get(context, "try/product/query", params,
				new JsonDataListener(callback, context, JsonTryProductQuery.class, null),
				new DataErrorListener(callback));
	}

	/**
	 * 试用商品详情，成功后存入 SessionData.tryProductDetail
	 */
	public static void queryProductDetail(Context context, int gid, ApiCallback<DataTryProductDetail> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("gid", String.valueOf(gid));
		// TryProductDetailListener treats a reply as success only when its "c" is 0. A null reply,
		// any other code or a parse failure reaches callback.onError() with no message, and
		// SessionData.tryProductDetail is written only on success.
		ServerApi.get(context, "try/product/detail", params, new TryProductDetailListener(callback),
				new DataErrorListener(callback));
	}

	/**
	 * 申请试用，reason 为申请理由
	 */
	public static void submitOrder(Context context, int gid, String reason, ActionCallback callback) {
		// POST bodies hold Objects, so gid goes in as an Integer rather than a string as in the
		// GET calls; the reason text is sent under the key "content".
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("gid", gid);
		body.put("content", reason);
		// This listener gets gid and reason besides the callback, and errors go through
		// PrizeStringErrorListener rather than DataErrorListener.
		ServerApi.post(context, "try/product/applytry", body,
				new TrialApplyListener(callback, context, gid, reason),
				new PrizeStringErrorListener(callback));
	}

	/**
	 * 我的试用：type 1 进行中、2 已完成、3 失败
	 */
	public static void queryOrderLists(final Context context, final int type, final int page, final int size,
			final ApiCallback<List<ListItemTryMytry>> callback) {
		// The arguments are final because the anonymous CallRetry below captures them.
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		ServerApi.get(context, "try/user/queryMytry", params,
				new JsonDataListener(callback, context, JsonTryUserQueryMytry.class, new CallRetry(callback) {
					@Override
					public void retry() {
						// The retry calls userParams again, so a retried request gets a newly
						// built parameter map rather than reusing the first one.
						queryOrderLists(context, type, page, size, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 取消试用
	 */
	public static void cancelOrder(Context context, int goid, ApiCallback callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		// Unlike the other POST actions here, cancel builds no CallRetry and hands goid to
		// TokenRetryBaseListener instead.
		ServerApi.post(context, "try/user/cancelOrder", body, new TokenRetryBaseListener(callback, context, goid),
				new DataErrorListener(callback));
	}

	/**
	 * 确认收货
	 */
	public static void confirmOrder(final Context context, final int goid, final ApiCallback callback) {
		// The reply is parsed as the plain JsonBase class, with no typed data class behind it.
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		ServerApi.post(context, "try/user/confirmOrder", body,
				new JsonDataListener(callback, context, JsonBase.class, new CallRetry(callback) {
					@Override
					public void retry() {
						confirmOrder(context, goid, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 提交或修改订单号
	 */
	public static void submitOrderNum(final Context context, final int goid, final String orderNum,
			final ApiCallback<DataTryUserSubmitOrderNum> callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		// The order number goes under the key "order_num". Each retry() sends the same captured
		// orderNum, so a changed number needs a new call.
		body.put("order_num", orderNum);
		ServerApi.post(context, "try/user/submitOrderNum", body,
				new JsonDataListener(callback, context, JsonTryUserSubmitOrderNum.class, new CallRetry(callback) {
					@Override
					public void retry() {
						submitOrderNum(context, goid, orderNum, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 申诉
	 */
	public static void submitAppeal(final Context context, final int goid, final String content,
			final ApiCallback<DataTryAppeal> callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		// As in submitOrder, the text is sent under "content".
		body.put("content", content);
		ServerApi.post(context, "try/appeal", body,
				new JsonDataListener(callback, context, JsonTryAppeal.class, new CallRetry(callback) {
					@Override
					public void retry() {
						submitAppeal(context, goid, content, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 申请返款
	 */
	public static void applyPayBack(final Context context, final int goid, final ApiCallback callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		// As in confirmOrder, only goid is sent and the reply is parsed as plain JsonBase.
		ServerApi.post(context, "try/user/applyPayBack", body,
				new JsonDataListener(callback, context, JsonBase.class, new CallRetry(callback) {
					@Override
					public void retry() {
						applyPayBack(context, goid, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 上报打开了商品的 uc 链接
	 */
	public static void reportUcLinkVisit(final Context context, final int goid, final ApiCallback callback) {
		HashMap<String, Object> body = ServerApi.userBody(context);
		body.put("goid", goid);
		// Each retry() call posts the report again for the same goid.
		ServerApi.post(context, "try/user/reportUcLinkVisit", body,
				new JsonDataListener(callback, context, JsonBase.class, new CallRetry(callback) {
					@Override
					public void retry() {
						reportUcLinkVisit(context, goid, callback);
					}
				}),
				new DataErrorListener(callback));
	}

	/**
	 * 试用商品的搜索助手信息
	 */
	public static void search(Context context, int gid, ApiCallback<DataTrySearch> callback) {
		HashMap<String, String> params = ServerApi.userParams(context);
		params.put("gid", String.valueOf(gid));
		// As with the special-sale list, search passes null for the retry hook.
		ServerApi.get(context, "try/search", params, new JsonDataListener(callback, context, JsonTrySearch.class, null),
				new DataErrorListener(callback));
	}
}
