/*
 * Persists a user's session, profile, saved credentials and a few per-user flags in several
 * SharedPreferences files, through static methods that each take a Context. Login and profile data
 * live in the "userinfo" file: saveLoginResult writes the full record after login or register,
 * while saveQueryUserInfo, saveUserInfoReport, saveRefreshToken, saveMessageReport and
 * setMessageToRead each update a subset of its keys. getLoginResult and getUserInfo rebuild
 * objects from that file, using defaults for absent keys. Saved credentials are stored as
 * encrypted JSON in "login" and "login_platform_info" under a key signed from device identifiers
 * and the package name, so each read must rebuild that same key. Hobbies are stored as one string,
 * with each item followed by an underscore.
 */
package com.android.shihuo.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import app.common.base.util.DeviceInfo;
import app.common.base.util.crypto.StringCipher;
import app.common.base.util.text.StringChecker;

import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserMsgReport;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.entity.data.DataUserRefreshToken;
import com.android.shihuo.util.RequestSigner;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONObject;

/**
 * 用户信息读取(SharedPreferences)
 */
public class UserSessionStore extends Observable {
	/**
	 * Set back to true by saveLoginResult; nothing in this class sets it to false.
	 */
	public static Boolean sessionValid = true;

	public static Boolean isLogin(Context ctx) {
		// Logged in means a stored uid above zero. With no saved session, getLoginResult yields
		// the default uid 0, so this returns false; a null context throws IllegalArgumentException
		// from getLoginResult.
		DataUserLoginAndRegister login = getLoginResult(ctx);
		return login.getUid() > 0 ? true : false;
	}

	public static void saveFlag(Context ctx, int uid, boolean flag) {
		// A null context or a non-positive uid is ignored, so no flag is ever written for such
		// uids.
		if (ctx == null || uid <= 0) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("share_flag",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// The key is the uid in decimal, e.g. uid 42 stores under "42", giving one flag per user
		// in the share_flag file.
		editor.putBoolean(uid + "", flag);
		editor.commit();
	}

	public static boolean getFlag(Context ctx, int uid) {
		// Mirrors saveFlag: the inputs it ignores read as false here, as does a uid that was never
		// saved.
		if (ctx == null || uid <= 0) {
			return false;
		}
		boolean flag = false;
		SharedPreferences preferences = ctx.getSharedPreferences("share_flag",
				Context.MODE_APPEND);
		flag = preferences.getBoolean(uid + "", false);
		return flag;
	}

	public static void saveLoginPlatform(Context ctx, int type, String value,
			String psw) {
		// Any exception from the device lookups, signing, JSON building or encryption is
		// swallowed, so a failure silently stores nothing.
		try {
			if (ctx == null || TextUtils.isEmpty(value)) {
				return;
			}
			// The storage key is a signature over device identifiers and the package name, so
			// getLoginPlatform finds this entry only when it rebuilds identical parameters.
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("", DeviceInfo.getDeviceId(ctx));
			parameters.put("", DeviceInfo.getSubscriberId(ctx));
			parameters.put("mac", DeviceInfo.getMacAddress(ctx));
			parameters.put("andid", DeviceInfo.getAndroidId(ctx));
			parameters.put("pk_name", ctx.getPackageName());
			String key = RequestSigner.signParams(parameters,
					"");
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("type", String.valueOf(type));
			data.put("value", value);
			data.put("password", psw);
			// Type, account and password are kept as one JSON object, with type as its decimal
			// text; the whole text is then encrypted before it is written.
			JSONObject object = new JSONObject(data);
			String info = object.toString();
			info = StringCipher.encrypt(info, "");
			SharedPreferences preferences = ctx.getSharedPreferences("login_platform_info",
					Context.MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, info);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static HashMap<String, Object> getLoginPlatform(Context ctx) {
		// Returns an empty map for a null context, a missing entry or any failure, and a map with
		// type, value and password otherwise.
		HashMap<String, Object> data = null;
		try {
			data = new HashMap<String, Object>();
			if (ctx == null) {
				return data;
			}
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("", DeviceInfo.getDeviceId(ctx));
			parameters.put("", DeviceInfo.getSubscriberId(ctx));
			parameters.put("mac", DeviceInfo.getMacAddress(ctx));
			parameters.put("andid", DeviceInfo.getAndroidId(ctx));
			parameters.put("pk_name", ctx.getPackageName());
			// Must produce the same key that saveLoginPlatform wrote under, or the lookup below
			// returns the empty default.
			String key = RequestSigner
					.signParams(parameters, "");
			SharedPreferences preferences = ctx.getSharedPreferences("login_platform_info",
					Context.MODE_APPEND);
			String info = preferences.getString(key, "");
			if (!TextUtils.isEmpty(info)) {
				// Reverses the encryption done on save; all three values come back as strings, so
				// "type" holds the int's text.
				info = StringCipher.decrypt(info, "");
				JSONObject object = new JSONObject(info);
				data.put("type", object.getString("type"));
				data.put("value", object.getString("value"));
				data.put("password", object.getString("password"));
				return data;
			}
		} catch (Exception e) {
			// Replaces a map that may already hold some keys, so a failed decrypt or parse never
			// returns a partial result.
			data = new HashMap<String, Object>();
		}
		return data;
	}

	/**
	 * 存储登录帐号密码
	 * 
	 * @param value
	 *            帐号
	 * @param psw
	 *            密码
	 */
	public static void saveLogin(Context ctx, int type, String value, String psw) {
		// Same key derivation and JSON layout as saveLoginPlatform, but stored in the "login"
		// file, which clearLogin empties.
		try {
			if (ctx == null || TextUtils.isEmpty(value)) {
				return;
			}
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("", DeviceInfo.getDeviceId(ctx));
			parameters.put("", DeviceInfo.getSubscriberId(ctx));
			parameters.put("mac", DeviceInfo.getMacAddress(ctx));
			parameters.put("andid", DeviceInfo.getAndroidId(ctx));
			parameters.put("pk_name", ctx.getPackageName());
			String key = RequestSigner.signParams(parameters,
					"");
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("type", String.valueOf(type));
			data.put("value", value);
			data.put("password", psw);
			JSONObject object = new JSONObject(data);
			String info = object.toString();
			info = StringCipher.encrypt(info, "");
			SharedPreferences preferences = ctx.getSharedPreferences("login",
					Context.MODE_APPEND);
			Editor editor = preferences.edit();
			editor.putString(key, info);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 获取登录帐号密码
	 */
	public static HashMap<String, Object> getLogin(Context ctx) {
		HashMap<String, Object> data = null;
		try {
			// Same lookup as getLoginPlatform against the "login" file, with the same empty-map
			// result on a null context, a missing entry or a failure.
			data = new HashMap<String, Object>();
			if (ctx == null) {
				return data;
			}
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("", DeviceInfo.getDeviceId(ctx));
			parameters.put("", DeviceInfo.getSubscriberId(ctx));
			parameters.put("mac", DeviceInfo.getMacAddress(ctx));
			parameters.put("andid", DeviceInfo.getAndroidId(ctx));
			parameters.put("pk_name", ctx.getPackageName());
			String key = RequestSigner
					.signParams(parameters, "");
			SharedPreferences preferences = ctx.getSharedPreferences("login",
					Context.MODE_APPEND);
			String info = preferences.getString(key, "");
			if (!TextUtils.isEmpty(info)) {
				info = StringCipher.decrypt(info, "");
				JSONObject object = new JSONObject(info);
				data.put("type", object.getString("type"));
				data.put("value", object.getString("value"));
				data.put("password", object.getString("password"));
				return data;
			}
		} catch (Exception e) {
			data = new HashMap<String, Object>();
		}
		return data;
	}

	/**
	 * 清除登录帐号密码
	 */
	public static void clearLogin(Context ctx) {
		if (ctx == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("login",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// Removes every entry in the file, not only the key for the current device.
		editor.clear();
		editor.commit();
	}

	/**
	 * 登录或注册后保存用户信息
	 */
	public static void saveLoginResult(Context ctx,
			DataUserLoginAndRegister login) {
		if (ctx == null || login == null) {
			return;
		}
		// Marks the session valid again before the new login data is written.
		sessionValid = true;
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		editor.putInt("uid", login.getUid());
		editor.putString("token", login.getToken());
		editor.putInt("expires_in", login.getExpires_in());
		editor.putString("refresh_token", login.getRefresh_token());
		editor.putInt("refresh_expires_in", login.getRefresh_expires_in());
		editor.putInt("message_to_read", login.getMessage_to_read());
		editor.putString("nickname", login.getNickname());
		editor.putString("headimgurl", login.getHeadimgurl());
		StringBuilder sb = new StringBuilder();
		String[] hobby = login.getHobby();
		// Each hobby is followed by an underscore, e.g. {"a","b"} becomes "a_b_" and an empty
		// array becomes "".
		for (String item : hobby) {
			sb.append(item).append("_");
		}
		editor.putString("hobby", sb.toString());
		editor.putInt("gender", login.getGender());
		editor.putString("constellation", login.getConstellation());
		editor.putString("phone", login.getPhone());
		editor.putString("tb_account", login.getTb_account());
		editor.putString("jd_account", login.getJd_account());
		editor.putFloat("disable_account", login.getDisable_account());
		editor.putFloat("enable_account", login.getEnable_account());
		editor.commit();
	}

	/**
	 * 获取登录信息
	 */
	public static DataUserLoginAndRegister getLoginResult(Context ctx) {
		// Unlike the save methods, which return quietly, a null context throws here.
		if (ctx == null) {
			throw new IllegalArgumentException("Cannot pass null context!!!");
		}
		DataUserLoginAndRegister login = new DataUserLoginAndRegister();
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		login.setUid(preferences.getInt("uid", 0));
		login.setToken(preferences.getString("token", ""));
		// A value of -1 marks an expiry that was never stored. message_to_read and qq are not read
		// here; getUserInfo reads them.
		login.setExpires_in(preferences.getInt("expires_in", -1));
		login.setRefresh_token(preferences.getString("refresh_token", ""));
		login.setRefresh_expires_in(preferences
				.getInt("refresh_expires_in", -1));
		login.setNickname(preferences.getString("nickname", ""));
		login.setHeadimgurl(preferences.getString("headimgurl", ""));
		String hobby = preferences.getString("hobby", "");
		// Reverses the hobby encoding: "a_b_" splits to {"a","b"} because split drops the trailing
		// empty piece, while an empty string yields null rather than an empty array.
		login.setHobby(StringChecker.isEmpty(hobby) ? null : hobby.split("_"));
		login.setGender(preferences.getInt("gender", 0));
		login.setConstellation(preferences.getString("constellation", ""));
		login.setPhone(preferences.getString("phone", ""));
		login.setTb_account(preferences.getString("tb_account", ""));
		login.setJd_account(preferences.getString("jd_account", ""));
		login.setDisable_account(preferences.getFloat("disable_account", 0));
		login.setEnable_account(preferences.getFloat("enable_account", 0));
		return login;
	}

	/**
	 * 清空用户信息
	 */
	public static void clearUserInfo(Context ctx) {
		// Clears the profile and the platform credentials; the "login" credentials, share_flag and
		// IGNORE_AUTH files are left as they are.
		if (ctx == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		
		SharedPreferences platformPreferences = ctx.getSharedPreferences("login_platform_info",
				Context.MODE_APPEND);
		Editor platformEditor = platformPreferences.edit();
		platformEditor.clear();
		platformEditor.commit();
	}

	/**
	 * 保存用户信息
	 */
	public static void saveQueryUserInfo(Context ctx, DataUserQueryUserInfo info) {
		if (ctx == null || info == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// Overwrites every profile field but leaves the token keys untouched, so the session
		// survives a profile refresh.
		editor.putInt("uid", info.getUid());
		editor.putString("nickname", info.getNickname());
		editor.putString("headimgurl", info.getHeadimgurl());
		editor.putInt("message_to_read", info.getMessage_to_read());
		StringBuilder sb = new StringBuilder();
		String[] hobby = info.getHobby();
		for (String _hobby : hobby) {
			sb.append(_hobby).append("_");
		}
		editor.putString("hobby", sb.toString());
		editor.putInt("gender", info.getGender());
		editor.putString("constellation", info.getConstellation());
		editor.putString("phone", info.getPhone());
		editor.putString("tb_account", info.getTb_account());
		editor.putString("jd_account", info.getJd_account());
		editor.putFloat("disable_account", info.getDisable_account());
		editor.putFloat("enable_account", info.getEnable_account());
		editor.putString("qq", info.getQq());
		editor.commit();
	}

	/**
	 * 設置未讀消息數量
	 */
	public static boolean setMessageToRead(Context ctx, int read) {
		if (ctx == null) {
			throw new IllegalArgumentException("Cannot pass null context!!!");
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		editor.putInt("message_to_read", read);
		// Returns the commit result, which is false when the write to storage fails.
		return editor.commit();
	}

	/**
	 * 获取用户信息
	 */
	public static DataUserQueryUserInfo getUserInfo(Context ctx) {
		if (ctx == null) {
			throw new IllegalArgumentException("Cannot pass null context!!!");
		}
		DataUserQueryUserInfo login = new DataUserQueryUserInfo();
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		login.setUid(preferences.getInt("uid", 0));
		login.setNickname(preferences.getString("nickname", ""));
		login.setHeadimgurl(preferences.getString("headimgurl", ""));
		login.setMessage_to_read(preferences.getInt("message_to_read", 0));
		String hobby = preferences.getString("hobby", "");
		login.setHobby(StringChecker.isEmpty(hobby) ? null : hobby.split("_"));
		login.setGender(preferences.getInt("gender", 0));
		login.setConstellation(preferences.getString("constellation", ""));
		login.setPhone(preferences.getString("phone", ""));
		login.setTb_account(preferences.getString("tb_account", ""));
		login.setJd_account(preferences.getString("jd_account", ""));
		login.setDisable_account(preferences.getFloat("disable_account", 0));
		login.setEnable_account(preferences.getFloat("enable_account", 0));
		login.setQq(preferences.getString("qq", ""));
		return login;
	}

	/**
	 * 上传用户信息成功后保存用户信息
	 */
	public static void saveUserInfoReport(Context ctx, DataUserInfoReport info) {
		if (ctx == null || info == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		StringBuilder sb = new StringBuilder();
		String[] hobby = info.getHobby();
		// The hobby string is always replaced. The fields below change only when given, so a
		// gender of 0 or an empty string keeps the stored value.
		for (String _hobby : hobby) {
			sb.append(_hobby).append("_");
		}
		editor.putString("hobby", sb.toString());
		if (info.getGender() != 0) {
			editor.putInt("gender", info.getGender());
		}
		if (!StringChecker.isEmpty(info.getConstellation())) {
			editor.putString("constellation", info.getConstellation());
		}
		if (!StringChecker.isEmpty(info.getPhone())) {
			editor.putString("phone", info.getPhone());
		}
		if (!StringChecker.isEmpty(info.getTb_account())) {
			editor.putString("tb_account", info.getTb_account());
		}
		if (!StringChecker.isEmpty(info.getJd_account())) {
			editor.putString("jd_account", info.getJd_account());
		}
		if (!StringChecker.isEmpty(info.getNickname())) {
			editor.putString("nickname", info.getNickname());
		}
		if (!StringChecker.isEmpty(info.getQq())) {
			editor.putString("qq", info.getQq());
		}
		editor.commit();
	}

	/**
	 * 保存刷新token
	 */
	public static void saveRefreshToken(Context ctx, DataUserRefreshToken token) {
		if (ctx == null || token == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// Only the four token keys change; uid and profile fields stay as they were.
		editor.putString("token", token.getToken());
		editor.putInt("expires_in", token.getExpires_in());
		editor.putString("refresh_token", token.getRefresh_token());
		editor.putInt("refresh_expires_in", token.getRefresh_expires_in());
		editor.commit();
	}

	public static void saveMessageReport(Context ctx, DataUserMsgReport info) {
		if (ctx == null || info == null) {
			return;
		}
		SharedPreferences preferences = ctx.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// Overwrites just uid, nickname and avatar URL, keeping tokens and the other profile
		// fields.
		editor.putInt("uid", info.getUid());
		editor.putString("nickname", info.getNickname());
		editor.putString("headimgurl", info.getHeadimgurl());
		editor.commit();
	}

	/**
	 * 检查用户信息是否完善了
	 */
	public static boolean isInfoComplete(Context ctx) {
		DataUserQueryUserInfo info = getUserInfo(ctx);
		// All five fields must be non-empty. Absent keys read as "" through getUserInfo, so they
		// count as missing.
		return !TextUtils.isEmpty(info.getNickname())
				&& !TextUtils.isEmpty(info.getTb_account())
				&& !TextUtils.isEmpty(info.getJd_account())
				&& !TextUtils.isEmpty(info.getQq())
				&& !TextUtils.isEmpty(info.getPhone());
	}

	/**
	 * 对应账号已填写且两天内忽略过授权时返回true
	 */
	public static boolean isAuthIgnored(Context ctx, int type) {
		// getUserInfo throws on a null context. Types 1 and 2 require a stored tb account and type
		// 3 a jd account; any other type skips the account check.
		DataUserQueryUserInfo info = getUserInfo(ctx);
		if (type == 1 || type == 2) {
			if (TextUtils.isEmpty(info.getTb_account())) {
				return false;
			}
		} else if (type == 3) {
			if (TextUtils.isEmpty(info.getJd_account())) {
				return false;
			}
		}
		SharedPreferences preferences = ctx.getSharedPreferences(
				"IGNORE_AUTH", Context.MODE_APPEND);
		long time = preferences.getLong("time", 0);
		long delayTime = System.currentTimeMillis() - time;
		// The window is 2*24*60*60*1000 = 172,800,000 ms. A time of 0 means nothing was saved, and
		// a non-positive delay (a timestamp at or after the current clock) also returns false.
		return time != 0 && delayTime > 0 && delayTime < 2 * 24 * 60 * 60 * 1000l;
	}

	/**
	 * 保存忽略授权时间戳
	 */
	public static void saveIgnoreAuthTime(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				"IGNORE_AUTH", Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// The fixed key "time" holds one timestamp shared by every type and user, overwriting any
		// earlier one.
		editor.putLong("time", System.currentTimeMillis());
		editor.commit();
	}
}
