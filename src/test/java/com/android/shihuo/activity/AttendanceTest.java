/*
 * Tests the check-in page opened from the home banner against the replacement server, whose clock
 * is moved forward in whole days. A user is logged in through loginAs, and
 * controller.pause().resume() makes the page load its data again. Waits poll until texts built
 * from server answers appear. The helper call lets a second account check in and claim through
 * ServerApi directly. Switching accounts with loginAs between these calls and the page's own taps
 * sets up the race for the last prize.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.api.ActionCallback;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataNewYearCheckIn;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The check-in page opened from the home banner: the streak, checking in once a day within the
 * activity's dates, the prize dialog on day 7 and claiming (also when the last one went meanwhile).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

	/**
	 * 86400, the seconds in a day; each advanceClock(DAY) moves the server one date forward.
	 */
	static final long DAY = 86400;
	/**
	 * The second account, which theLastPrizeGoneMeanwhile adds to the seed as a copy of the first
	 * user.
	 */
	static final String OTHER = "13900139000";

	/** On the home tab, the user moves to the third banner (the check-in activity) and taps it. */
	static ActivityController<AttendanceActivity> open(MainActivity main) throws Exception {
		ViewPager banners = (ViewPager) main.findViewById(R.id.viewPagerIndexBanner);
		// The banners come from a server answer, so the test waits until all three are in the
		// adapter.
		AppTestSupport.await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
		banners.setCurrentItem(2);
		banners.getChildAt(0).performClick();
		// The controller is returned so tests can pause and resume the page to reload it after a
		// login or a clock change.
		return AppTestSupport.controller(main, AttendanceActivity.class);
	}

	/** Logs the phone's user in as the login screen does (the session and the account). */
	static void loginAs(String phone) throws Exception {
		AppTestSupport.login(phone);
		// Besides the server session, the account is saved with login type 4, the same type
		// AppTestSupport.login sends.
		UserSessionStore.saveLogin(RuntimeEnvironment.getApplication(), 4, phone, AppTestSupport.PASSWORD);
	}

	static String text(AttendanceActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static int image(AttendanceActivity page, int id) {
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the sign button and waits until the streak shows the given days. */
	static void signIn(AttendanceActivity page, int days) throws Exception {
		page.findViewById(R.id.sign_button).performClick();
		// The streak text is built as "已连续签到" + days + "天", so for days 2 the test waits for
		// "已连续签到2天".
		AppTestSupport.await(() -> text(page, R.id.streak_text).equals("已连续签到" + days + "天"));
	}

	static View awardDialog(AttendanceActivity page) {
		AppTestSupport.idle();
		Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("show_award");
		// A dismissed dialog can stay in the manager while its removal is pending; after an idle,
		// such a dialog counts as gone.
		return dialog == null || dialog.isRemoving() ? null : dialog.getView();
	}

	@Test
	public void checkingInOnceADayWithinTheActivitysDates() throws Exception {
		ActivityController<AttendanceActivity> controller = open(AppTestSupport.startApp());
		AttendanceActivity page = controller.get();
		assertEquals("签到活动", text(page, R.id.attendance_title));
		// Without a login, the sign button opens the login screen and tells it where the user came
		// from.
		page.findViewById(R.id.sign_button).performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("AttendanceActivity", login.getStringExtra("from"));

		loginAs(AppTestSupport.PHONE);
		controller.pause().resume();
		// After the reload the seed's prize counts show: 20, 10 and 5, with the day badge at n_0.
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("20份"));
		assertEquals("10份", text(page, R.id.second_prize_count));
		assertEquals("5份", text(page, R.id.third_prize_count));
		assertEquals(R.drawable.n_0, image(page, R.id.day_badge));
		assertEquals(R.drawable.sign_icon, image(page, R.id.sign_state_icon));

		signIn(page, 1);
		assertEquals(R.drawable.n_1, image(page, R.id.day_badge));
		// A second tap on the same day is refused with a toast, and the streak stays at 1.
		page.findViewById(R.id.sign_button).performClick();
		AppTestSupport.await(() -> "同一天重复签到".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已连续签到1天", text(page, R.id.streak_text));

		ShihuoServer.advanceClock(DAY);
		signIn(page, 2);
		// a day missed: the streak starts again
		ShihuoServer.advanceClock(2 * DAY);
		controller.pause().resume();
		AppTestSupport.await(() -> text(page, R.id.streak_text).equals("已连续签到0天"));
		signIn(page, 1);
		// the activity is over
		ShihuoServer.advanceClock(61 * DAY);
		page.findViewById(R.id.sign_button).performClick();
		AppTestSupport.await(() -> "活动未开始或者已结束".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void daySevenOffersPrizeAWhichIsClaimed() throws Exception {
		ActivityController<AttendanceActivity> controller = open(AppTestSupport.startApp());
		AttendanceActivity page = controller.get();
		loginAs(AppTestSupport.PHONE);
		controller.pause().resume();
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("20份"));
		for (int day = 1; day <= 7; day++) {
			if (day > 1) {
				ShihuoServer.advanceClock(DAY);
			}
			// No award dialog shows on days 1 to 6; it appears only after the seventh check-in.
			assertNull(awardDialog(page));
			signIn(page, day);
		}
		View offer = awardDialog(page);
		assertEquals(true, ((TextView) offer.findViewById(R.id.shihuo_detail_title)).getText().toString().startsWith("恭喜，获得奖品A试用资格"));
		offer.findViewById(R.id.shihuo_detail_primary).performClick();
		// Claiming replaces the offer with a second dialog once the server answers.
		AppTestSupport.await(() -> awardDialog(page) != null);
		View claimed = awardDialog(page);
		assertEquals("领取成功", ((TextView) claimed.findViewById(R.id.shihuo_detail_subtitle)).getText().toString());
		claimed.findViewById(R.id.shihuo_detail_secondary).performClick();
		assertNull(awardDialog(page));
		// the page as the server now has it: one A prize fewer, taken
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("19份"));
		assertEquals(R.drawable.signed_icon, image(page, R.id.sign_state_icon));
		page.findViewById(R.id.sign_button).performClick();
		// Checked right after the tap with no wait, so the page refuses this without asking the
		// server.
		assertEquals("已领奖，不可再签到", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLastPrizeGoneMeanwhile() throws Exception {
		AppTestSupport.seed(seed -> {
			// Tier A gets a single prize. The copied user gets its own phone and tb_account.
			seed.getAsJsonObject("checkin").getAsJsonArray("tiers").get(0).getAsJsonObject().addProperty("amount", 1);
			JsonObject other = seed.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
			other.addProperty("phone", OTHER);
			other.addProperty("tb_account", "other_tb");
			seed.getAsJsonArray("users").add(other);
		});
		ActivityController<AttendanceActivity> controller = open(AppTestSupport.startApp());
		AttendanceActivity page = controller.get();
		loginAs(AppTestSupport.PHONE);
		controller.pause().resume();
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("1份"));
		for (int day = 1; day <= 7; day++) {
			if (day > 1) {
				ShihuoServer.advanceClock(DAY);
			}
			// another user checks in on the same days and takes the last A prize first
			loginAs(OTHER);
			call(day == 7);
			loginAs(AppTestSupport.PHONE);
			signIn(page, day);
		}
		awardDialog(page).findViewById(R.id.shihuo_detail_primary).performClick();
		// The page's claim now fails with this toast.
		AppTestSupport.await(() -> "该奖品已经被领完".equals(ShadowToast.getTextOfLatestToast()));

		// shown again, the page tells that A is gone, until "got it"
		controller.pause().resume();
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("0份"));
		View soldOut = awardDialog(page);
		assertEquals(true, ((TextView) soldOut.findViewById(R.id.shihuo_detail_title)).getText().toString().startsWith("好可惜，奖品A已被领完"));
		soldOut.findViewById(R.id.shihuo_detail_secondary).performClick();
		controller.pause().resume();
		AppTestSupport.await(() -> text(page, R.id.first_prize_count).equals("0份"));
		assertNull(awardDialog(page));
	}

	/** The logged-in user checks in through the API, and claims the prize when asked. */
	static void call(boolean claim) throws Exception {
		// One-element arrays act as flags the anonymous callbacks can set; await idles the looper
		// until the answer has set them.
		final boolean[] done = new boolean[1];
		ServerApi.checkInNewYear(RuntimeEnvironment.getApplication(), new ApiCallback<DataNewYearCheckIn>() {
			@Override
			public void onSuccess(DataNewYearCheckIn data) {
				done[0] = true;
			}

			@Override
			public void onError(String... messages) {
				// Any refusal fails the test, since the other account's check-ins must succeed for
				// the race to happen.
				fail("check-in refused");
			}
		});
		AppTestSupport.await(() -> done[0]);
		// Only on day 7 does the other account claim, taking the single A prize before the page's
		// user.
		if (claim) {
			final boolean[] claimed = new boolean[1];
			ServerApi.awardAttendance(RuntimeEnvironment.getApplication(), new ActionCallback() {
				@Override
				public void onSuccess() {
					claimed[0] = true;
				}

				@Override
				public void onError(String message) {
					fail(message);
				}

				@Override
				public void onFailed() {
					fail("claim failed");
				}
			});
			AppTestSupport.await(() -> claimed[0]);
		}
	}
}
