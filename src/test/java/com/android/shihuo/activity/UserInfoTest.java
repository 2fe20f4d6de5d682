/*
 * Drives the profile screen reached from the user centre through Robolectric. Each test signs in
 * through shared account steps, opens the screen and acts on it only through its rows and dialog
 * fragments. confirm and open find a dialog by its fragment tag, so a dialog left open after a
 * refused value is filled again rather than reopened. serverProfile reads the account back from
 * the server, so a check covers what was stored and not only what the screen shows. The last test
 * moves the server's clock forward between calls, and those advances add up.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.PASSWORD;
import static com.android.shihuo.AppTestSupport.PHONE;
import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.idle;
import static com.android.shihuo.AppTestSupport.next;
import static com.android.shihuo.AppTestSupport.texts;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.logIn;
import static com.android.shihuo.activity.AccountSteps.logOut;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.openProfile;
import static com.android.shihuo.activity.AccountSteps.signInWithQq;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.tencent.qzone.QZone;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** UserInfoActivity from the user centre's profile row: the stored profile, each binding, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

	/** Opens the row's dialog (unless it is still open), types the value and confirms it. */
	private static void confirm(UserInfoActivity info, int row, String tag, int input, int ok, String value) {
		// A refused value can leave the dialog up, and in that case the row is not clicked again;
		// the open dialog is filled instead.
		if (!open(info, tag)) {
			info.findViewById(row).performClick();
			idle();
		}
		// The dialog is looked up by tag after the idle, so the fragment must have been added by
		// then. The ok button is clicked without waiting, and callers wait for the resulting
		// toast.
		View dialog = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag)).getView();
		((EditText) dialog.findViewById(input)).setText(value);
		dialog.findViewById(ok).performClick();
	}

	private static boolean open(UserInfoActivity info, String tag) {
		// Idling first lets pending fragment transactions and dismissals run, so a dialog that was
		// just closed reads as not open. A dialog that was never shown gives null and so false.
		idle();
		DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag);
		return dialog != null && dialog.isAdded();
	}

	private static DataUserQueryUserInfo serverProfile(UserInfoActivity info) throws Exception {
		// A one-slot array lets the anonymous callback hand the reply back. onError leaves the
		// slot null, so only a successful reply ends the wait.
		final DataUserQueryUserInfo[] reply = new DataUserQueryUserInfo[1];
		ServerApi.queryUserInfo(info, new ApiCallback<DataUserQueryUserInfo>() {
			@Override
			public void onSuccess(DataUserQueryUserInfo data) {
				reply[0] = data;
			}

			@Override
			public void onError(String... messages) {
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	@Test
	public void eachRowIsBoundThroughItsDialogAndShown() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = signInWithQq(main);
		backTo(main);
		// The uid is read here to build the default nickname expected below, which is the fixed
		// prefix followed by the number.
		int uid = UserSessionStore.getLoginResult(login).getUid();
		UserInfoActivity info = openProfile(main);
		assertEquals("个人信息", text(info, R.id.title));
		// The avatar is the stored head image, loaded from the server (a solid colour named in its address).
		String avatar = UserSessionStore.getLoginResult(info).getHeadimgurl();
		ImageView header = (ImageView) info.findViewById(R.id.header_image);
		// Takes the address's last path segment without its last four characters and reads it as
		// hex with full alpha. A name such as e74c3c.png gives 0xFFE74C3C, which the first pixel
		// must match once the image has loaded.
		int colour = 0xFF000000 | Integer.parseInt(avatar.substring(avatar.lastIndexOf('/') + 1, avatar.length() - 4), 16);
		await(() -> header.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(0, 0) == colour);
		assertEquals("用户" + uid, text(info, R.id.nickname_tv));
		// A fresh QQ account starts with all four bindings showing the same unbound text.
		for (int row : new int[]{R.id.phone_tv, R.id.qq_account, R.id.taobao_tv, R.id.jd_tv}) {
			assertEquals("未绑定", text(info, row));
		}

		// A single space is refused, so the nickname check rejects blank text and not only an
		// empty field.
		confirm(info, R.id.nickname_row, "ModifyNickname", R.id.shihuo_input_input, R.id.shihuo_input_secondary, " ");
		awaitToast("请填昵称");
		confirm(info, R.id.nickname_row, "ModifyNickname", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "小鱼");
		awaitToast("修改成功");
		assertEquals("小鱼", text(info, R.id.nickname_tv));
		assertFalse(open(info, "ModifyNickname"));

		// Seven digits are refused and the full eleven are accepted.
		confirm(info, R.id.bind_phone, "BandingPhone", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "1370000");
		awaitToast("请输入正确的手机号");
		confirm(info, R.id.bind_phone, "BandingPhone", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "13700001111");
		awaitToast("绑定手机成功");
		assertEquals("13700001111", text(info, R.id.phone_tv));

		confirm(info, R.id.bind_qq, "BandingQQ", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "12345678");
		awaitToast("绑定QQ成功");
		assertEquals("12345678", text(info, R.id.qq_account));

		// The Taobao and JD dialogs use a different layout, hence the other input and confirm ids.
		// An empty value is refused.
		confirm(info, R.id.bind_taobao, "BandingTaobao", R.id.dialog_order_number_edittext, R.id.dialog_confirm, "");
		awaitToast("请输入淘宝号");
		// The demo user has bound this one.
		confirm(info, R.id.bind_taobao, "BandingTaobao", R.id.dialog_order_number_edittext, R.id.dialog_confirm, "demo_taobao");
		awaitToast("该淘宝号已绑定，请绑定其他淘宝账号");
		assertEquals("未绑定", text(info, R.id.taobao_tv));
		// After the duplicate is refused the dialog stays open, so the next confirm fills it again
		// without clicking the row.
		assertTrue(open(info, "BandingTaobao"));
		confirm(info, R.id.bind_taobao, "BandingTaobao", R.id.dialog_order_number_edittext, R.id.dialog_confirm, "fish_tb");
		awaitToast("绑定淘宝账号成功");
		assertEquals("fish_tb", text(info, R.id.taobao_tv));

		confirm(info, R.id.bind_jd, "BandingJD", R.id.dialog_order_number_edittext, R.id.dialog_confirm, "fish_jd");
		awaitToast("绑定京东账号成功");
		assertEquals("fish_jd", text(info, R.id.jd_tv));

		// Reading the profile back from the server shows that each change was stored there, not
		// only written to the screen.
		DataUserQueryUserInfo server = serverProfile(info);
		assertEquals("小鱼", server.getNickname());
		assertEquals("13700001111", server.getPhone());
		assertEquals("12345678", server.getQq());
		assertEquals("fish_tb", server.getTb_account());
		assertEquals("fish_jd", server.getJd_account());
	}

	@Test
	public void logoutClearsTheSessionAndTheUserCentreShowsLoggedOut() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = signInWithQq(main);
		backTo(main);
		// Signing in with QQ leaves a valid QZone authorisation, which logging out must remove.
		assertTrue(new QZone(login).isValid());

		logOut(main);
		awaitToast("已退出登录");
		// A logged-out session keeps a uid of 0 and an empty login platform.
		assertEquals(0, UserSessionStore.getLoginResult(login).getUid());
		assertTrue(UserSessionStore.getLoginPlatform(login).isEmpty());
		assertFalse(new QZone(login).isValid());
		assertTrue(texts(main.get()).contains("登录后查看你的试用和返利"));
	}

	@Test
	public void aPhoneAccountKeepsItsPhoneAnExpiredTokenIsRenewedARefusedRenewalLogsInAgain() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		// Signs in with phone number and password rather than QQ, so the account already has a
		// phone bound.
		logIn(openLogin(main), PHONE, PASSWORD, true);
		backTo(main);
		UserInfoActivity info = openProfile(main);
		int uid = UserSessionStore.getLoginResult(info).getUid();
		String token = UserSessionStore.getLoginResult(info).getToken();
		// A phone account signs in with its phone, which is kept.
		confirm(info, R.id.bind_phone, "BandingPhone", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "13700003333");
		awaitToast("绑定手机失败，请重新绑定");
		// The phone label keeps the login phone. The dialog of the refused binding is then
		// dismissed by hand.
		assertEquals(PHONE, text(info, R.id.phone_tv));
		((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("BandingPhone")).dismiss();

		ShihuoServer.advanceClock(7200 + 1); // past the access token's lifetime (token_seconds)
		confirm(info, R.id.nickname_row, "ModifyNickname", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "换个名字");
		awaitToast("修改成功");
		assertEquals("换个名字", text(info, R.id.nickname_tv));
		// The nickname edit succeeded after the access token expired, and the token has changed,
		// so the token was renewed before the call went through.
		String renewed = UserSessionStore.getLoginResult(info).getToken();
		assertNotEquals(token, renewed);

		ShihuoServer.advanceClock(2592000 + 1); // past the refresh token's lifetime too (refresh_seconds)
		confirm(info, R.id.bind_qq, "BandingQQ", R.id.shihuo_input_input, R.id.shihuo_input_secondary, "87654321");
		awaitToast("绑定QQ成功");
		assertEquals("87654321", serverProfile(info).getQq());
		// By now the clock has moved 7201 + 2592001 seconds in all. The binding still succeeds
		// with a new token and the same uid, so the session was rebuilt for the same account.
		assertNotEquals(renewed, UserSessionStore.getLoginResult(info).getToken());
		assertEquals(uid, UserSessionStore.getLoginResult(info).getUid());
	}
}
