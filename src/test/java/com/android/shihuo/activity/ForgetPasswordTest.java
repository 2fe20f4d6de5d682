/*
 * Robolectric test of resetting the password by texted code, using the AccountSteps helpers. It
 * goes from the user centre to the login screen and the reset screen, then hands the reset
 * screen's result back to the login screen, because Robolectric does not deliver it. After logging
 * out, the old password must fail and the new one must log in.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.PASSWORD;
import static com.android.shihuo.AppTestSupport.PHONE;
import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.controller;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.logIn;
import static com.android.shihuo.activity.AccountSteps.logOut;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.smsCode;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.type;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ForgetPasswordActivity from the login screen's "忘记密码？": a new password by texted code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	@Test
	public void aNewPasswordByTextedCodeIsTheOneThatLogsIn() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.tv_forget_password).performClick();
		// A controller is kept so the reset screen can be destroyed once it finishes.
		ActivityController<ForgetPasswordActivity> screen = controller(login, ForgetPasswordActivity.class);
		ForgetPasswordActivity reset = screen.get();
		assertEquals("忘记密码", text(reset, R.id.title_text_a));

		type(reset, R.id.et_phone, PHONE);
		reset.findViewById(R.id.btn_get_code).performClick();
		// The toast shows the code request was accepted before the form is submitted.
		awaitToast("验证码已发送，请留意短信通知");
		// The form is checked in order: code, then the password's length.
		reset.findViewById(R.id.btn_reset_submit).performClick();
		awaitToast("请输入验证码");
		type(reset, R.id.et_code, smsCode());
		// "short" has 5 characters, which fails the length check that comes after the code check.
		type(reset, R.id.et_new_password, "short");
		reset.findViewById(R.id.btn_reset_submit).performClick();
		awaitToast("密码长度必须大于6位");
		type(reset, R.id.et_new_password, "newpass1");
		reset.findViewById(R.id.btn_reset_submit).performClick();
		// A reset the server accepts finishes the screen.
		await(reset::isFinishing);
		screen.destroy();

		// Hands the reset screen's result code and intent to the login screen, which then finishes
		// as well.
		shadowOf(login).receiveResult(new Intent(login, ForgetPasswordActivity.class),
				shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
		await(login::isFinishing);
		backTo(main);
		logOut(main);

		LoginActivity again = openLogin(main);
		// The reset password is already in the login form.
		assertEquals("newpass1", text(again, R.id.et_password));
		type(again, R.id.et_password, PASSWORD);
		again.findViewById(R.id.btn_do_login).performClick();
		// The old password is refused, so the server has replaced it rather than added one.
		awaitToast("用户密码错误");
		assertFalse(again.isFinishing());
		logIn(again, PHONE, "newpass1", true);
	}
}
