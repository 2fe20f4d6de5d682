/*
 * Robolectric tests of logging in from the user centre, using the AccountSteps helpers to open the
 * login screen, type, log in and out, and return to the centre. They cover the phone login's error
 * toasts, whether the fields are kept for next time, and QQ and Weibo sign-in. The sign-in checks
 * read the uid and platform type kept by UserSessionStore. Each test starts from the user centre
 * while logged out.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.PASSWORD;
import static com.android.shihuo.AppTestSupport.PHONE;
import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.next;
import static com.android.shihuo.AppTestSupport.texts;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.logIn;
import static com.android.shihuo.activity.AccountSteps.logOut;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.signInWithQq;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.type;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.guide.UserInfoStep1Activity;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** LoginActivity from the user centre: phone login, "记住密码", QQ and Weibo sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void phoneLoginReturnsToTheUserCentreLoggedIn() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		// Logged out, the user centre shows the login prompt.
		assertTrue(texts(main.get()).contains("登录后查看你的试用和返利"));
		LoginActivity login = openLogin(main);
		assertEquals("登录", text(login, R.id.title_text_a));

		// An empty form is checked for the phone number first.
		login.findViewById(R.id.btn_do_login).performClick();
		awaitToast("请输入手机号");
		type(login, R.id.et_phone, PHONE);
		// A wrong password for the known phone number keeps the screen open.
		type(login, R.id.et_password, "654321");
		login.findViewById(R.id.btn_do_login).performClick();
		awaitToast("用户密码错误");
		assertFalse(login.isFinishing());
		// With only the phone number changed, the password is still wrong, yet the toast reports
		// an unknown user.
		type(login, R.id.et_phone, "13700000000");
		login.findViewById(R.id.btn_do_login).performClick();
		awaitToast("用户不存在");

		logIn(login, PHONE, PASSWORD, true);
		// The last broadcast after logging in is the refresh action.
		List<Intent> broadcasts = shadowOf(login.getApplication()).getBroadcastIntents();
		assertEquals("com.android.shihuo.mytry.refresh", broadcasts.get(broadcasts.size() - 1).getAction());
		backTo(main);
		// Awaited because the user centre updates after returning from the login screen.
		await(() -> texts(main.get()).contains("试用达人"));
		assertFalse(texts(main.get()).contains("登录后查看你的试用和返利"));
	}

	@Test
	public void rememberedLoginFillsTheFieldsNextTimeAndAnUncheckedOneIsForgotten() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		// true keeps the phone number and password for the next login.
		logIn(openLogin(main), PHONE, PASSWORD, true);
		backTo(main);
		logOut(main);

		LoginActivity again = openLogin(main);
		assertEquals(PHONE, text(again, R.id.et_phone));
		assertEquals(PASSWORD, text(again, R.id.et_password));
		// Logging in with false clears the fields kept by the first login, as the third screen
		// shows.
		logIn(again, PHONE, PASSWORD, false);
		backTo(main);
		logOut(main);

		LoginActivity third = openLogin(main);
		assertEquals("", text(third, R.id.et_phone));
		assertEquals("", text(third, R.id.et_password));
	}

	@Test
	public void qqSignInMakesAUserOnceAndFindsItAfterwardsWeiboMakesAnother() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = signInWithQq(main);
		// A new account has no hobbies yet: the first-time guide comes first.
		next(login, UserInfoStep1Activity.class);
		int qqUser = UserSessionStore.getLoginResult(login).getUid();
		assertTrue(qqUser > 10001);
		// The platform kept for QQ has type "3"; Weibo's below has "2".
		assertEquals("3", UserSessionStore.getLoginPlatform(login).get("type"));

		// The session is gone while QQ still holds the authorisation: it is asked again and the
		// server finds the same user.
		UserSessionStore.clearUserInfo(login);
		backTo(main);
		// With the session cleared, a second QQ sign-in gets the same uid from the server.
		assertEquals(qqUser, UserSessionStore.getLoginResult(signInWithQq(main)).getUid());

		backTo(main);
		logOut(main);
		LoginActivity weibo = openLogin(main);
		weibo.findViewById(R.id.btn_login_sina).performClick();
		await(weibo::isFinishing);
		int weiboUser = UserSessionStore.getLoginResult(weibo).getUid();
		// A Weibo sign-in gets a different user from the QQ one.
		assertNotEquals(qqUser, weiboUser);
		assertEquals("2", UserSessionStore.getLoginPlatform(weibo).get("type"));
		backTo(main);
		// The user centre shows "用户" followed by the uid.
		await(() -> texts(main.get()).contains("用户" + weiboUser));
	}
}
