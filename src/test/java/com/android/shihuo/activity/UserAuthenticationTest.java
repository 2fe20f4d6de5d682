/*
 * Reaches UserAuthenticationActivity as a freshly signed-in QQ account that taps apply on a trial,
 * then fills in and saves the profile with the AccountSteps helpers. applyAsNewUser pauses the
 * trial detail's controller while the authentication screen is in front. That lets the first test
 * resume the detail and see apply go on to the reason dialog. The second test checks that leaving
 * without the JD account a JD trial needs is refused, both from the ignore button and from the
 * save-or-skip dialog, and that auth_back still closes the screen. @After destroys the SMS
 * screen's controller.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.controller;
import static com.android.shihuo.AppTestSupport.idle;
import static com.android.shihuo.AppTestSupport.tap;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.smsCode;
import static com.android.shihuo.activity.AccountSteps.signInWithQq;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.type;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.view.PullDownListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * UserAuthenticationActivity ("用户认证"), which a new account meets when it applies for a trial: the
 * notice, the phone's texted code, the Taobao and JD accounts, saving, and leaving without saving.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationTest {

	/**
	 * Kept so the first test can resume the trial detail after the profile is saved.
	 */
	private ActivityController<ProductDetailActivity> detail;
	/** The SMS screen; destroyed after each test, which takes its handler off the SMS service as on a phone. */
	private ActivityController<UserAuthenticationActivity> screen;

	@After
	public void destroyScreen() {
		screen.destroy();
	}

	/** A new (QQ) account opens the trial tab's row and taps apply. */
	private UserAuthenticationActivity applyAsNewUser(int row) throws Exception {
		ActivityController<MainActivity> main = userCentre();
		// Signing in with QQ makes a new account without the profile fields that applying needs;
		// backTo then returns to the main screen.
		signInWithQq(main);
		backTo(main);
		tap(main.get().findViewById(R.id.try_tab));
		PullDownListView list = (PullDownListView) main.get().findViewById(R.id.listTry);
		await(() -> list.getVisibility() == View.VISIBLE);
		list.listView.getAdapter().getView(row, null, list.listView).performClick();
		detail = controller(main.get(), ProductDetailActivity.class);
		await(() -> detail.get().findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
		detail.get().findViewById(R.id.applyButton).performClick();
		// The detail is paused by hand, so the later resume makes it reload before apply is tapped
		// again.
		detail.pause();
		screen = controller(detail.get(), UserAuthenticationActivity.class);
		return screen.get();
	}

	private static DialogFragment dialog(UserAuthenticationActivity auth, String tag) {
		// Idles so pending fragment transactions are committed. Gives null when no fragment has
		// the tag.
		idle();
		return (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void theNoticeThePhonesCodeAndTheAccountsAreSaved() throws Exception {
		UserAuthenticationActivity auth = applyAsNewUser(0);
		assertEquals("用户认证", text(auth, R.id.auth_title));
		assertEquals(1, auth.getIntent().getIntExtra("type", 0)); // a Taobao trial
		// The notice arrives asynchronously in the focus_sink view, so the test polls for its
		// opening words.
		await(() -> text(auth, R.id.focus_sink).startsWith("认证信息只用于试用资格审核"));
		// The account already has a nickname; the other rows are asked for.
		assertEquals(View.GONE, auth.findViewById(R.id.nickname_row).getVisibility());
		assertEquals(View.VISIBLE, auth.findViewById(R.id.taobao_row).getVisibility());
		assertEquals(View.VISIBLE, auth.findViewById(R.id.phone_row).getVisibility());

		// The checks come in order. With nothing filled in, the general refusal shows; once qq is
		// typed, the missing Taobao name is named instead.
		auth.findViewById(R.id.submit).performClick();
		awaitToast("请先完善信息再提交");
		type(auth, R.id.qq, "20240601");
		auth.findViewById(R.id.submit).performClick();
		awaitToast("请输入淘宝会员名");
		type(auth, R.id.taobao_account, "auth_tb");
		type(auth, R.id.jd_account, "auth_jd");

		type(auth, R.id.phone, "13700002222");
		// Sending a code disables the button for its countdown.
		auth.findViewById(R.id.get_code).performClick();
		awaitToast("验证码已发送，请留意短信通知");
		assertFalse(auth.findViewById(R.id.get_code).isEnabled());
		// A phone without a code is refused before any verification.
		auth.findViewById(R.id.submit).performClick();
		awaitToast("请输入短信验证码");
		// A wrong four-digit code, built the same way as in RegistrationTest.
		type(auth, R.id.code, String.format("%04d", (Integer.parseInt(smsCode()) + 1) % 10000));
		auth.findViewById(R.id.submit).performClick();
		awaitToast("验证失败，请稍后再尝试");
		// After the failed verification, submit is enabled again for another try.
		assertTrue(auth.findViewById(R.id.submit).isEnabled());
		type(auth, R.id.code, smsCode());
		auth.findViewById(R.id.submit).performClick();
		await(auth::isFinishing);

		// All four fields are saved to the session's user info.
		assertEquals("13700002222", UserSessionStore.getUserInfo(auth).getPhone());
		assertEquals("auth_tb", UserSessionStore.getUserInfo(auth).getTb_account());
		assertEquals("auth_jd", UserSessionStore.getUserInfo(auth).getJd_account());
		assertEquals("20240601", UserSessionStore.getUserInfo(auth).getQq());
		// Back on the trial, apply goes on to the reason for applying.
		detail.resume();
		await(() -> detail.get().findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
		detail.get().findViewById(R.id.applyButton).performClick();
		idle();
		assertNotNull(detail.get().getSupportFragmentManager().findFragmentByTag("apply_reason"));
	}

	@Test
	public void leavingWithoutSavingIsRefusedWhileTheTrialsAccountIsMissing() throws Exception {
		UserAuthenticationActivity auth = applyAsNewUser(2);
		assertEquals(3, auth.getIntent().getIntExtra("type", 0)); // a JD trial
		// With nothing typed, ignore is refused straight away with a toast and no dialog.
		auth.findViewById(R.id.ignore).performClick();
		awaitToast("新用户必须填写京东用户名并提交");
		assertFalse(auth.isFinishing());

		// Something typed: skipping asks first, and "跳过" is refused the same way.
		type(auth, R.id.taobao_account, "typed_tb");
		auth.findViewById(R.id.ignore).performClick();
		// Choosing go_to_see_trial in the SaveUserAuth dialog skips saving. It is refused the same
		// way, and the Taobao account stays empty.
		dialog(auth, "SaveUserAuth").getView().findViewById(R.id.go_to_see_trial).performClick();
		awaitToast("新用户必须填写京东用户名并提交");
		assertFalse(auth.isFinishing());
		assertEquals("", UserSessionStore.getUserInfo(auth).getTb_account());

		// "保存" saves what was typed, and leaving still waits for the JD account.
		auth.findViewById(R.id.ignore).performClick();
		// go_to_help saves what was typed. The Taobao row then hides because the account now
		// exists.
		dialog(auth, "SaveUserAuth").getView().findViewById(R.id.go_to_help).performClick();
		await(() -> auth.findViewById(R.id.taobao_row).getVisibility() == View.GONE);
		assertEquals("typed_tb", UserSessionStore.getUserInfo(auth).getTb_account());
		assertFalse(auth.isFinishing());

		// The back button closes the screen even though the JD account is still missing.
		auth.findViewById(R.id.auth_back).performClick();
		assertTrue(auth.isFinishing());
	}
}
