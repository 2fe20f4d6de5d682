/*
 * Builds and sends requests to the server. url joins the server address with a path, userParams
 * and userBody start a map with the stored uid and token, and get and post pass the request to
 * ApiRequests with a policy of no automatic resend. Each public method fills its fields, chooses a
 * reply listener and an error listener, and returns at once, so results arrive later through the
 * callback. refreshToken and relogin take a RefreshRetryCallback and pass it on to the listeners
 * or call it directly. RebateApi builds its requests with the same helpers.
 */
package com.android.shihuo.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.shihuo.R;
import com.android.shihuo.entity.data.DataAnnouncement;
import com.android.shihuo.entity.data.DataIndex;
import com.android.shihuo.entity.data.DataNewYearCheckIn;
import com.android.shihuo.entity.data.DataNewYearIndexData;
import com.android.shihuo.entity.data.DataPublicDuibaUrl;
import com.android.shihuo.entity.data.DataQQKey;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserMsgReport;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.entity.data.DataUserValidationNotice;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;
import com.android.shihuo.entity.listitem.ListItemMsgUserDetail;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;
import com.android.shihuo.network.ApiRequests;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.RequestSigner;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import lib.app.common.util.log.DebugLog;

/**
 * 用户、消息、首页、新年签到等接口。服务器地址为 R.string.server_url。
 * GET 的参数放在地址里；POST 的参数为 JSON，经 RequestSigner.encodeBody 压缩加密后作为请求体。
 * 需要登录的接口带上 uid 和 token。
 */
public class ServerApi {

	/**
	 * 默认超时，不自动重发（提交类请求重发会重复提交）
	 */
	static RetryPolicy retryPolicy() {
		// The middle argument is the retry count, so 0 means a request that times out fails
		// instead of being sent again. Each request gets a new policy object.
		return new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}

	static String url(Context context, String path) {
		// No separator is added: the path is appended as it stands, so the stored address has to
		// end where the paths begin.
		return context.getString(R.string.server_url) + path;
	}

	/**
	 * GET 参数，带上当前用户的 uid 和 token
	 */
	static HashMap<String, String> userParams(Context context) {
		// The stored login is read on every call, so each request uses whatever uid and token are
		// stored when it is built.
		DataUserLoginAndRegister login = UserSessionStore.getLoginResult(context);
		HashMap<String, String> params = new HashMap<String, String>();
		// GET maps hold only strings, hence String.valueOf, while userBody puts the raw values
		// into its map.
		params.put("uid", String.valueOf(login.getUid()));
		params.put("token", login.getToken());
		return params;
	}

	/**
	 * POST 参数，带上当前用户的 uid 和 token
	 */
	static HashMap<String, Object> userBody(Context context) {
		DataUserLoginAndRegister login = UserSessionStore.getLoginResult(context);
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("uid", login.getUid());
		body.put("token", login.getToken());
		return body;
	}

	static void get(Context context, String path, HashMap<String, String> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// The full address and the parameter map go to ApiRequests.getJson together with a fresh
		// retry policy.
		ApiRequests.getJson(url(context, path), params, listener, errorListener, retryPolicy());
	}

	static void post(Context context, String path, HashMap<String, Object> body,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// The body map becomes a JSONObject, and the bytes that RequestSigner.encodeBody makes
		// from it are sent as the request body. The listener still receives the reply as a
		// JSONObject.
		ApiRequests.postBytes(url(context, path), RequestSigner.encodeBody(new JSONObject(body)),
				listener, errorListener, retryPolicy());
	}

	/**
	 * 登录：type 2 微博、3 QQ（openId），4 手机号（phone、password）
	 */
	public static void login(Context context, String extra, String password, int type, String openId,
			String phone, ApiCallback<DataUserLoginAndRegister> callback) {
		// Login starts from an empty map instead of userBody, so no uid or token is sent.
		HashMap<String, Object> body = new HashMap<String, Object>();
		// All five fields are sent on each call. relogin passes an empty openid for type 4 and an
		// empty phone for the other types.
		body.put("type", type);
		body.put("openid", openId);
		body.put("phone", phone);
		body.put("password", password);
		body.put("extra", extra);
		post(context, "user/login", body, new UserLoginListener(context, callback),
				new UserLoginErrorListener(callback));
	}

	/**
	 * 手机号注册或重置密码，成功即登录
	 */
	public static void registerByPhone(Context context, String password, String phone,
			ApiCallback<DataUserLoginAndRegister> callback) {
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("phone", phone);
		body.put("password", password);
		post(context, "user/register", body, new LoginResponseListener(context, callback),
				new LoginErrorListener(callback));
	}

	/**
	 * 刷新token，成功后 callback.retry() 重发原请求；code 为原请求收到的状态码
	 */
	public static void refreshToken(Context context, int code, RefreshRetryCallback callback) {
		DebugLog.log("Test", "token--->refresh, code=" + code);
		// The refresh request carries the stored uid and the refresh token instead of the access
		// token.
		DataUserLoginAndRegister login = UserSessionStore.getLoginResult(context);
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("uid", login.getUid());
		body.put("refresh_token", login.getRefresh_token());
		// The retry callback goes to both listeners, so the waiting request can be told about
		// either outcome of the refresh.
		post(context, "user/refreshToken", body, new RefreshTokenListener(context, callback),
				new RefreshErrorListener(callback));
	}

	/**
	 * 用保存的帐号重新登录，成功后 callback.retry()，失败或没有保存的帐号时 callback.onRefreshFailed()
	 */
	public static void relogin(Context context, RefreshRetryCallback callback) {
		// A stored SNS login is cleared on logout, so when there is one it is the current account.
		HashMap<String, Object> account = UserSessionStore.getLoginPlatform(context);
		// When no platform login is stored, the other stored login record is used.
		if (account.isEmpty()) {
			account = UserSessionStore.getLogin(context);
		}
		// Without a stored account, or with an empty value, nothing can be retried. The caller is
		// told at once and no request is sent.
		if (account.isEmpty() || TextUtils.isEmpty((String) account.get("value"))) {
			callback.onRefreshFailed();
			return;
		}
		// The stored type is a string: for example "4" parses to 4 and takes the phone branch
		// below.
		int type = Integer.parseInt((String) account.get("type"));
		String value = (String) account.get("value");
		String password = (String) account.get("password");
		// Type 4 sends the stored value as phone, and every other type sends it as openid. Both
		// branches wrap the same retry callback in LoginResultCallback.
		if (type == 4) {
			login(context, "", password, type, "", value, new LoginResultCallback(callback));
		} else {
			login(context, "", password, type, value, "", new LoginResultCallback(callback));
		}
	}

	/**
	 * 上报推送注册id，不关心结果
	 */
	public static void reportPushRegisterId(Context context, String registrationId) {
		HashMap<String, Object> body = userBody(context);
		body.put("registration_id", registrationId);
		// No reply listener is given and errors are dropped, so the caller never learns the
		// outcome.
		post(context, "user/pushRegisterId", body, null, new NoOpErrorListener());
	}

	/**
	 * 查询用户信息，成功后保存
	 */
	public static void queryUserInfo(Context context, ApiCallback<DataUserQueryUserInfo> callback) {
		get(context, "user/queryUserInfo", userParams(context), new UserInfoQueryListener(context, callback),
				new MessageErrorListener(callback));
	}

	/**
	 * 上报用户信息：gender -1 与空字符串表示不修改；callback 可为 null
	 */
	public static void reportUserInfo(Context context, int gender, String hobby, String birthday,
			String phone, String tbAccount, String jdAccount, String nickname, String qq,
			ApiCallback<DataUserInfoReport> callback) {
		// Every field is sent on each call, and an unchanged field carries -1 or an empty string
		// instead of being left out.
		HashMap<String, Object> body = userBody(context);
		body.put("gender", gender);
		body.put("hobby", hobby);
		body.put("birthday", birthday);
		body.put("phone", phone);
		body.put("tb_account", tbAccount);
		body.put("jd_account", jdAccount);
		body.put("nickname", nickname);
		body.put("qq", qq);
		// The listener receives the same values that were put in the body.
		post(context, "user/infoReport", body,
				new UserInfoReportListener(context, callback, gender, hobby, birthday, phone, tbAccount,
						jdAccount, nickname, qq),
				new DataErrorListener(callback));
	}

	/**
	 * 认证说明
	 */
	public static void fetchValidationNotice(Context context, ApiCallback<DataUserValidationNotice> callback) {
		get(context, "user/validationNotice", new HashMap<String, String>(),
				new ValidationNoticeListener(callback), new NoticeErrorListener(callback));
	}

	/**
	 * 上报微博用户信息
	 */
	public static void reportWeiboUser(Context context, String phone, int msgType, int page, int pageSize,
			String title, String content, String link, String extra, String sign,
			ApiCallback<DataUserMsgReport> callback) {
		// Each argument goes into the body on top of the stored uid and token.
		HashMap<String, Object> body = userBody(context);
		body.put("phone", phone);
		body.put("msgType", msgType);
		body.put("page", page);
		body.put("pageSize", pageSize);
		body.put("title", title);
		body.put("content", content);
		body.put("link", link);
		body.put("extra", extra);
		body.put("sign", sign);
		// MsgReportListener receives all the values that were sent, along with the context.
		post(context, "user/msgReport/weibo", body,
				new MsgReportListener(context, callback, phone, msgType, page, pageSize, title, content,
						link, extra, sign),
				new ReportErrorListener(callback));
	}

	/**
	 * 上报QQ用户信息
	 */
	public static void reportQqUser(Context context, String reportType, String targetId, String reason,
			String content, String contact, String imageUrl, ApiCallback<DataUserMsgReport> callback) {
		// As with the weibo report, every argument is copied into the body over the uid and token.
		HashMap<String, Object> body = userBody(context);
		body.put("reportType", reportType);
		body.put("targetId", targetId);
		body.put("reason", reason);
		body.put("content", content);
		body.put("contact", contact);
		body.put("imageUrl", imageUrl);
		// UserReportListener receives the same values that were sent, and errors go to
		// UserReportErrorListener.
		post(context, "user/msgReport/qq", body,
				new UserReportListener(context, callback, reportType, targetId, reason, content, contact,
						imageUrl),
				new UserReportErrorListener(callback));
	}

	/**
	 * QQ key
	 */
	public static void fetchQqKey(Context context, ApiCallback<DataQQKey> callback) {
		get(context, "qqKey", new HashMap<String, String>(), new QqKeyListener(callback),
				new QqKeyErrorListener(callback));
	}

	/**
	 * 公告
	 */
	public static void fetchAnnouncement(Context context, ApiCallback<DataAnnouncement> callback) {
		get(context, "announcement", new HashMap<String, String>(), new AnnouncementListener(callback),
				new AnnouncementErrorListener(callback));
	}

	/**
	 * 首页数据
	 */
	public static void fetchIndexData(Context context, ApiCallback<DataIndex> callback) {
		get(context, "index/data", new HashMap<String, String>(), new IndexDataListener(callback),
				new IndexErrorListener(callback));
	}

	/**
	 * 兑吧免登录地址
	 */
	public static void fetchDuibaUrl(Context context, ApiCallback<DataPublicDuibaUrl> callback) {
		get(context, "duiba/url", userParams(context), new DuibaUrlListener(callback, context),
				new DataErrorListener(callback));
	}

	/**
	 * 广播消息列表
	 */
	public static void loadBroadcastList(Context context, int page, int size,
			ApiCallback<List<ListItemMsgBroList>> callback) {
		// page and size are sent as strings and are also given to BroListListener with the
		// context.
		HashMap<String, String> params = userParams(context);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		get(context, "msg/broList", params, new BroListListener(callback, context, page, size),
				new BroListErrorListener(callback));
	}

	/**
	 * 系统消息列表
	 */
	public static void loadSysMsgList(Context context, int page, int size,
			ApiCallback<List<ListItemMsgSysList>> callback) {
		// Built the same way as the broadcast list: page and size are added to the uid and token
		// and also passed to the listener.
		HashMap<String, String> params = userParams(context);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		get(context, "msg/sysList", params, new SysListListener(callback, context, page, size),
				new SysListErrorListener(callback));
	}

	/**
	 * 用户消息列表
	 */
	public static void loadUserMsgList(Context context, int page, int size,
			ApiCallback<List<ListItemMsgUserList>> callback) {
		// Same pattern again, with page and size given both to the request and to
		// UserListListener.
		HashMap<String, String> params = userParams(context);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		get(context, "msg/userList", params, new UserListListener(callback, context, page, size),
				new UserListErrorListener(callback));
	}

	/**
	 * 用户消息详情
	 */
	public static void loadUserMsgDetails(Context context, int fid, int type,
			ApiCallback<List<ListItemMsgUserDetail>> callback) {
		// fid and type choose the thread, and the same pair is passed to UserDetailListener.
		HashMap<String, String> params = userParams(context);
		params.put("fid", String.valueOf(fid));
		params.put("type", String.valueOf(type));
		get(context, "msg/userDetail", params, new UserDetailListener(callback, context, fid, type),
				new UserErrorListener(callback));
	}

	/**
	 * 标记消息已读：系统消息传 mid，用户消息传 fid 和 type
	 */
	public static void markMessageRead(Context context, int fid, int type, int mid) {
		// Callers fill only the ids for their kind of message, but all three keys are sent on each
		// call.
		HashMap<String, Object> body = userBody(context);
		body.put("fid", fid);
		body.put("type", type);
		body.put("mid", mid);
		// Errors are dropped, and UnreadMessageListener receives the same three ids.
		post(context, "msg/markRead", body, new UnreadMessageListener(context, fid, type, mid),
				new NoOpErrorListener());
	}

	/**
	 * 新年签到页数据
	 */
	public static void fetchNewYearIndex(Context context, ApiCallback<DataNewYearIndexData> callback) {
		get(context, "newYear/indexData", userParams(context), new NewYearIndexListener(callback, context),
				new PrizeErrorListener(callback));
	}

	/**
	 * 新年签到
	 */
	public static void checkInNewYear(Context context, ApiCallback<DataNewYearCheckIn> callback) {
		// The body holds only the stored uid and token.
		post(context, "newYear/checkIn", userBody(context), new CheckInListener(callback, context),
				new CheckInErrorListener(callback));
	}

	/**
	 * 领取签到奖品
	 */
	public static void awardAttendance(Context context, ActionCallback callback) {
		// Takes an ActionCallback instead of an ApiCallback, so success is reported without data.
		post(context, "attendance/award", userBody(context), new PrizeListener(callback, context),
				new PrizeStringErrorListener(callback));
	}
}
