package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.next;

import android.app.Activity;
import android.widget.EditText;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the account screens that several tests take, as a user takes them. */
public final class AccountSteps {

	private AccountSteps() {
	}

	/** Starts the app and opens the user centre tab. */
	public static ActivityController<MainActivity> userCentre() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.startMain();
		AppTestSupport.tap(main.get().findViewById(R.id.user_center_tab));
		return main;
	}

	/** The user centre's login button, with the user centre paused behind the login screen. */
	public static LoginActivity openLogin(ActivityController<MainActivity> main) {
		main.get().findViewById(R.id.btn_login).performClick();
		main.pause();
		return next(main.get(), LoginActivity.class);
	}

	/** Phone login on the login screen; waits until the screen closes. */
	public static void logIn(LoginActivity login, String phone, String password, boolean remember) throws Exception {
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_password, password);
		((android.widget.CheckBox) login.findViewById(R.id.cb_remember)).setChecked(remember);
		login.findViewById(R.id.btn_do_login).performClick();
		await(login::isFinishing);
	}

	/** The login screen's QQ button (the stand-in authorises at once); waits until the screen closes. */
	public static LoginActivity signInWithQq(ActivityController<MainActivity> main) throws Exception {
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.btn_login_qq).performClick();
		await(login::isFinishing);
		return login;
	}

	/** The user centre's profile row. */
	public static UserInfoActivity openProfile(ActivityController<MainActivity> main) {
		main.get().findViewById(R.id.user_info_layout).performClick();
		main.pause();
		return next(main.get(), UserInfoActivity.class);
	}

	/** Back on the user centre after the screen above it closed. */
	public static void backTo(ActivityController<MainActivity> main) throws InterruptedException {
		main.resume();
		AppTestSupport.settle();
	}

	/** The user centre's profile row, then "退出登录" and its confirmation. */
	public static void logOut(ActivityController<MainActivity> main) throws Exception {
		UserInfoActivity info = openProfile(main);
		info.findViewById(R.id.exit).performClick();
		AppTestSupport.idle();
		android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) info
				.getSupportFragmentManager().findFragmentByTag("logout");
		dialog.getView().findViewById(R.id.dialog_delete).performClick();
		AppTestSupport.idle();
		await(info::isFinishing);
		backTo(main);
	}

	/** The verification code the SMS stand-in logged last (it texts none). */
	public static String smsCode() {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			if (item.msg.startsWith("verification code")) {
				code = item.msg.substring(item.msg.length() - 4);
			}
		}
		return code;
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a toast with the text (a toast shown at once is there already). */
	public static void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
