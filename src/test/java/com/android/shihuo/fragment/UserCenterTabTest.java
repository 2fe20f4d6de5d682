/*
 * Tests the user-centre tab both logged out and logged in. Logged out, each tile is clicked, and
 * the intent it starts is read from Robolectric's queue of started activities. Logged in, the test
 * changes server data through the API, then pauses and resumes the main screen so the tab fetches
 * the profile and balances again. The first-use overlay is dismissed once, and its dismissal is
 * recorded in GuideStore.
 */
package com.android.shihuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.LoginActivity;
import com.android.shihuo.activity.MyRebatesTest;
import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.activity.TryRecordActivity;
import com.android.shihuo.activity.UserInfoActivity;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.session.GuideStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The user-centre tab logged out (login asked for) and logged in (the profile and balances, fetched
 * again on each return), its tiles, the locked-balance tip and the first-use overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTabTest {

	static Intent tapTile(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// getNextStartedActivity pops the oldest queued intent, so this returns the tap's own
		// intent only because each earlier intent was already read.
		return shadowOf(main).getNextStartedActivity();
	}

	static void assertLoginFrom(Intent intent, String from) {
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The from extra tells the login screen which tile asked for it, and each tile sends a
		// different value.
		assertEquals(from, intent.getStringExtra("from"));
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutTheTilesAskForLoginAndTheOverlayGoes() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		assertEquals("个人中心", text(main, R.id.sub_page_title));
		assertEquals(View.VISIBLE, main.findViewById(R.id.loggedOutLayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.loggedInLayout).getVisibility());

		// first use: the overlay and the main screen's hint until its button is pressed
		assertEquals(View.VISIBLE, main.findViewById(R.id.fullScreenLayout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.first_tip_container).getVisibility());
		View guideTitle = main.findViewById(R.id.title_layout); // moved down to the my-trials tile
		// After layout the title's top equals its own top margin, so the margin alone decides
		// where it sits.
		assertEquals(((ViewGroup.MarginLayoutParams) guideTitle.getLayoutParams()).topMargin, guideTitle.getTop());
		main.findViewById(R.id.btn_go).performClick();
		// Runs the queued work of the dismissal before the visibility checks.
		AppTestSupport.idle();
		assertEquals(View.GONE, main.findViewById(R.id.fullScreenLayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.first_tip_container).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.user_center_banner).getVisibility());
		// The dismissal is stored under the USERCENTER key.
		assertEquals(true, GuideStore.isGuideShown(main, "USERCENTER"));

		assertLoginFrom(tapTile(main, R.id.btn_login), "Home_UserCenterFragment_btn_login");
		assertLoginFrom(tapTile(main, R.id.my_try), "Home_UserCenterFragment_mytry");
		assertLoginFrom(tapTile(main, R.id.myrebate), "Home_UserCenterFragment_myrebate");
		assertLoginFrom(tapTile(main, R.id.duiba), "Home_UserCenterFragment_duiba");
		// The two shopping tiles open the in-app web screen directly, with no login, passing their
		// page in the url extra.
		Intent orders = tapTile(main, R.id.taobao_hot);
		assertEquals(TaobaoProductDetailactivity.class.getName(), orders.getComponent().getClassName());
		assertEquals("http://h5.m.taobao.com/awp/mtb/mtb.htm?#!/awp/mtb/olist.htm?sta=4", orders.getStringExtra("url"));
		Intent cart = tapTile(main, R.id.cart);
		assertEquals("http://h5.m.taobao.com/awp/base/cart.htm?pds=cart%23h%23taojia#!/awp/base/cart.htm",
				cart.getStringExtra("url"));
		assertEquals(MsgActivity.class.getName(), tapTile(main, R.id.more).getComponent().getClassName());
		assertEquals(UserInfoActivity.class.getName(),
				tapTile(main, R.id.user_info_layout).getComponent().getClassName());
	}

	@Test
	public void anAvatarIsLoadedFromItsAddress() throws Exception {
		ActivityController<MainActivity> controller = AppTestSupport.startMain();
		AppTestSupport.login();
		// Pause and resume mirror returning from the login screen, so the logged-in user is shown.
		controller.pause().resume();
		ImageView avatar = (ImageView) controller.get().findViewById(R.id.img_head_pic);
		// the loading placeholder, then the picture from the server (no resource of the app)
		AppTestSupport.await(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
	}

	@Test
	public void loggedInTheProfileAndBalancesAreFetchedOnEachReturn() throws Exception {
		// a user without an avatar gets the picture of her gender
		AppTestSupport.seed(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("headimgurl", ""));
		// The seed has cleared the first user's avatar address, so the gender picture is expected
		// below.
		ActivityController<MainActivity> controller = AppTestSupport.startMain();
		MainActivity main = controller.get();
		AppTestSupport.login();
		// back from the login screen
		controller.pause().resume();
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		// The name only fills in once the profile request has returned.
		AppTestSupport.await(() -> text(main, R.id.user_name).length() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.loggedInLayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.loggedOutLayout).getVisibility());
		assertEquals("试用达人", text(main, R.id.user_name));
		assertEquals(R.drawable.sex_woman_pic,
				shadowOf(((ImageView) main.findViewById(R.id.img_head_pic)).getDrawable()).getCreatedFromResId());
		assertEquals("普通用户", text(main, R.id.user_type));
		assertEquals(R.drawable.uncertificated_pic,
				shadowOf(main.findViewById(R.id.user_type).getBackground()).getCreatedFromResId());
		assertEquals("美食 数码 母婴",
				text(main, R.id.hobby_1) + " " + text(main, R.id.hobby_2) + " " + text(main, R.id.hobby_3));
		// Balances are shown with one decimal place and a currency suffix.
		assertEquals("8.5元", text(main, R.id.moneyAvailable));
		assertEquals("0.0元", text(main, R.id.moneyLocked));

		// meanwhile a rebate is waiting and the profile is completed elsewhere
		MyRebatesTest.order(201, "201502140001");
		// A one-element array so the anonymous callback can set it; on error, fail ends the test
		// with the server's first message.
		final boolean[] done = new boolean[1];
		// Fills only a few profile fields; after the next fetch, this completion is what turns the
		// user type from plain to certified.
		ServerApi.reportUserInfo(main, -1, "", "", "", "", "demo_jd", "", "10001", new ApiCallback<DataUserInfoReport>() {
			@Override
			public void onSuccess(DataUserInfoReport data) {
				done[0] = true;
			}

			@Override
			public void onError(String... messages) {
				fail(messages[0]);
			}
		});
		AppTestSupport.await(() -> done[0]);
		// The resume triggers a new fetch, and the locked balance then shows the 99.5 of the
		// pending rebate for order 201.
		controller.pause().resume();
		AppTestSupport.await(() -> "99.5元".equals(text(main, R.id.moneyLocked)));
		assertEquals("认证用户", text(main, R.id.user_type));
		assertEquals(R.drawable.certificated_pic,
				shadowOf(main.findViewById(R.id.user_type).getBackground()).getCreatedFromResId());

		// the locked balance explained, closed by its button
		main.findViewById(R.id.disable_account_tip).performClick();
		AppTestSupport.idle();
		Fragment tip = main.getSupportFragmentManager().findFragmentByTag("showDisable_account");
		tip.getView().findViewById(R.id.shihuo_plain_primary).performClick();
		AppTestSupport.idle();
		// Pressing the tip's primary button removes the fragment again.
		assertNull(main.getSupportFragmentManager().findFragmentByTag("showDisable_account"));

		main.findViewById(R.id.my_try).performClick();
		ShadowActivity.IntentForResult myTry = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(TryRecordActivity.class.getName(), myTry.intent.getComponent().getClassName());
		// My trials is started for a result with request code 4 rather than as a plain start.
		assertEquals(4, myTry.requestCode);
	}
}
