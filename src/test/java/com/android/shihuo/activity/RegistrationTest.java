/*
 * Registers a new phone number through RegistrationActivity, opened from the login screen's title
 * button, using the AccountSteps helpers for typing, toasts and the server's texted code. The test
 * goes through the agreement, the missing-phone refusal, sending a code and its countdown, a wrong
 * code that is refused without creating an account, and then the right code. The registration
 * result is handed back to LoginActivity by hand; it logs in and finishes, and the user centre
 * shows the new user. The screen field keeps the controller so @After can destroy it.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.controller;
import static com.android.shihuo.AppTestSupport.next;
import static com.android.shihuo.AppTestSupport.texts;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.smsCode;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.type;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.guide.UserInfoStep1Activity;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** RegistrationActivity from the login screen's "注册": texted code, agreement, automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * The test relies on no account having this phone: uidOfPhone stays 0 until registration
	 * succeeds.
	 */
	private static final String NEW_PHONE = "13912345678";

	/** The SMS screen; destroyed after each test, which takes its handler off the SMS service as on a phone. */
	private ActivityController<RegistrationActivity> screen;

	@After
	public void destroyScreen() {
		screen.destroy();
	}

	private RegistrationActivity openRegistration(LoginActivity login) {
		// title_right_a on the login screen opens registration.
		login.findViewById(R.id.title_right_a).performClick();
		screen = controller(login, RegistrationActivity.class);
		return screen.get();
	}

	@Test
	public void aTextedCodeMakesTheAccountAndLogsItInAWrongOneIsRefused() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = openLogin(main);
		RegistrationActivity registration = openRegistration(login);
		assertEquals("注册", text(registration, R.id.title_text_a));

		registration.findViewById(R.id.tv_agreement).performClick();
		assertTrue(texts(next(registration, ProtocolActivity.class)).contains("用户协议"));

		registration.findViewById(R.id.btn_get_code).performClick();
		awaitToast("请输入手机号码");
		type(registration, R.id.et_phone, NEW_PHONE);
		registration.findViewById(R.id.btn_get_code).performClick();
		awaitToast("验证码已发送，请留意短信通知");
		assertFalse(registration.findViewById(R.id.btn_get_code).isEnabled());
		// After a code is sent the button is disabled and counts down; the await waits for the
		// 119s label.
		await(() -> text(registration, R.id.btn_get_code).equals("119s"));

		// Builds a code that is always wrong but still four digits. For example, "0420" gives 421,
		// shown as "0421", and "9999" gives 10000 % 10000 = 0, shown as "0000".
		type(registration, R.id.et_code, String.format("%04d", (Integer.parseInt(smsCode()) + 1) % 10000));
		type(registration, R.id.et_password, "secret1");
		registration.findViewById(R.id.btn_register).performClick();
		// The button is disabled while the request is in flight and enabled again after the
		// failure.
		assertFalse(registration.findViewById(R.id.btn_register).isEnabled());
		awaitToast("验证失败，请稍后再尝试");
		assertTrue(registration.findViewById(R.id.btn_register).isEnabled());
		assertEquals(0, ShihuoServer.uidOfPhone(NEW_PHONE));

		type(registration, R.id.et_code, smsCode());
		registration.findViewById(R.id.btn_register).performClick();
		await(registration::isFinishing);
		// A successful registration finishes with result code 1.
		assertEquals(1, shadowOf(registration).getResultCode());

		// The result is passed to the login screen's result handling by hand, with request code 1
		// and the registration's result intent. The login screen then logs in and finishes.
		shadowOf(login).receiveResult(new Intent(login, RegistrationActivity.class), 1,
				shadowOf(registration).getResultIntent());
		await(login::isFinishing);
		// The uid saved in the login result must match the account the server created for the
		// phone.
		int uid = UserSessionStore.getLoginResult(login).getUid();
		assertEquals(ShihuoServer.uidOfPhone(NEW_PHONE), uid);
		// A new account starts the first-time guide.
		next(login, UserInfoStep1Activity.class);
		backTo(main);
		// The user centre names the new account "用户" followed by its uid.
		await(() -> texts(main.get()).contains("用户" + uid));
	}
}
