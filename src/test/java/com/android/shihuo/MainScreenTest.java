/*
 * Drives the app under Robolectric against the replacement server and checks the main screen from
 * start-up through tabs, badge, broadcasts, back key, announcement and start links. Small helpers
 * read what a user would see: which drawable resource an icon came from, a label's colour, the
 * page title, and dialogs found by fragment tag. Each test starts afresh through
 * AppTestSupport.startApp, which resets the server and the session singleton. A seed edit must
 * come right before the startApp it is meant for, because the start after it serves the plain seed
 * again.
 */
package com.android.shihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.shihuo.activity.TryRecordActivity;
import com.android.shihuo.fragment.MsgActivity;
import com.android.shihuo.server.ShihuoServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The app's start and the main screen: tab bar, header, badge, receivers, back key, notice, start link. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Compares icons by the resource id the drawable was created from, so tab_rebate and
	 * tab_rebate_hover can be told apart without comparing pixels.
	 */
	private static int resOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static int iconOf(MainActivity main, int id) {
		return resOf(((ImageView) main.findViewById(id)).getDrawable());
	}

	/**
	 * The colour applied right now, so a pressed tab can be told from a released one.
	 */
	private static int colourOf(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * While the sub-page container is shown, the title is its text. Otherwise the home page is up
	 * and is named "home", so every tab can be checked against one string.
	 */
	private static String title(MainActivity main) {
		return main.findViewById(R.id.sub_page_content).isShown()
				? ((TextView) main.findViewById(R.id.sub_page_title)).getText().toString() : "home";
	}

	/**
	 * Sends both halves of a key press, then idles so that a dialog the key opens is attached
	 * before the next check.
	 */
	private static void back(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppTestSupport.idle();
	}

	/**
	 * DialogFragment.show and dismiss commit their transactions later, so pending ones run first;
	 * without this, a dialog just shown would not be found yet, and one just dismissed would still
	 * be found.
	 */
	private static DialogFragment dialog(MainActivity main, String tag) {
		main.getSupportFragmentManager().executePendingTransactions();
		return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Fragments come back in the order they were added; in these tests index 3 is the user centre
	 * page.
	 */
	private static Fragment page(MainActivity main, int index) {
		return main.getSupportFragmentManager().getFragments().get(index);
	}

	@Test
	public void appStartsOnHomeAndReportsThePushIdOfALoggedInUser() throws Exception {
		// The first part checks a plain start; after it, the test logs in and starts Splash again.
		MainActivity main = AppTestSupport.startApp();
		assertTrue(main.findViewById(R.id.home_content).isShown());
		assertTrue(AppTestSupport.texts(main).containsAll(java.util.Arrays.asList("实惠", "消息", "首页", "免费试用", "超级返利", "个人中心", "更多")));
		// The application read the manifest's version and channel (sent in every User-Agent).
		assertEquals("1.0", SessionData.appVersion);
		assertEquals("local", SessionData.umengChannel);
		assertTrue(ImageLoader.getInstance().isInited());

		// The next start, logged in, reports this install's push id for the user.
		AppTestSupport.login();
		// Splash is built directly rather than through startApp, so the server and the session are
		// not reset and the login stays in place.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		int uid = ShihuoServer.uidOfPhone(AppTestSupport.PHONE);
		// The push id reaches the server through a request, so the test polls until the user's
		// entry is no longer empty.
		AppTestSupport.await(() -> !ShihuoServer.pushIdOf(uid).isEmpty());
		assertEquals(JPushInterface.getRegistrationID(main), ShihuoServer.pushIdOf(uid));
		// 800 ms covers Splash's delay, as in AppTestSupport.startMain, after which it starts
		// MainActivity again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertTrue(splash.isFinishing());
		AppTestSupport.next(splash, MainActivity.class);
	}

	@Test
	public void pressingATabHighlightsItAndReleasingSwitchesPageAndTitle() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		int hover = main.getResources().getColor(R.color.tab_label_hover);
		View rebateTab = main.findViewById(R.id.rebate_tab);
		// Only the down event is sent here: the rebate tab already shows its hover icon and colour
		// and home shows its plain icon, yet the pager stays on page 0 until the finger is lifted.
		rebateTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.tab_rebate_hover, iconOf(main, R.id.rebate_icon));
		assertEquals(hover, colourOf(main, R.id.rebate_tab_label));
		assertEquals(R.drawable.tab_index, iconOf(main, R.id.home_icon));
		assertEquals(0, main.viewPager.getCurrentItem());
		rebateTab.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		AppTestSupport.idle();
		assertEquals(2, main.viewPager.getCurrentItem());
		assertEquals("超级返利", title(main));

		// The tabs and their expected titles are kept in step; home gives "home" because its own
		// content replaces the sub-page title.
		int[] tabs = {R.id.home_tab, R.id.try_tab, R.id.user_center_tab, R.id.more_tab};
		String[] titles = {"home", "免费试用", "个人中心", "更多"};
		for (int i = 0; i < tabs.length; i++) {
			AppTestSupport.tap(main.findViewById(tabs[i]));
			assertEquals(titles[i], title(main));
		}
		assertFalse(main.findViewById(R.id.home_content).isShown());
	}

	@Test
	public void swipingThePagerHighlightsTheTab() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		// Starts from the trial tab (page 1), so one left swipe lands on page 2. This shows that a
		// page change made by the pager also moves the highlight and the title, and the trial icon
		// goes back to plain.
		AppTestSupport.tap(main.findViewById(R.id.try_tab));
		AppTestSupport.swipeLeft(main.viewPager);
		assertEquals(2, main.viewPager.getCurrentItem());
		assertEquals(R.drawable.tab_rebate_hover, iconOf(main, R.id.rebate_icon));
		assertEquals(R.drawable.tab_try, iconOf(main, R.id.try_icon));
		assertEquals(main.getResources().getColor(R.color.tab_label_hover), colourOf(main, R.id.rebate_tab_label));
		assertEquals("超级返利", title(main));
	}

	@Test
	public void unreadBadgeIsHiddenAtZeroNarrowBelowTenAndWideFromTen() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		TextView badge = (TextView) main.findViewById(R.id.message_badge);
		// With nobody logged in, the badge takes no space at all.
		assertEquals(View.GONE, badge.getVisibility());
		AppTestSupport.login();
		// The count only appears after the user leaves the home tab and comes back to it.
		AppTestSupport.tap(main.findViewById(R.id.try_tab));
		AppTestSupport.tap(main.findViewById(R.id.home_tab));
		assertTrue(badge.isShown());
		assertEquals("1", badge.getText().toString());
		assertEquals(R.drawable.message_badge_rect_1, resOf(badge.getBackground()));

		// With the plain seed the badge reads 1. Eleven copies of the first system message raise
		// the count to 12, a two-digit number that needs the wider background.
		AppTestSupport.seed(seed -> {
			JsonArray messages = seed.getAsJsonArray("system_messages");
			for (int i = 0; i < 11; i++) {
				messages.add(messages.get(0).deepCopy());
			}
		});
		// A new activity, so the badge view has to be looked up again.
		main = AppTestSupport.startApp();
		AppTestSupport.login();
		AppTestSupport.tap(main.findViewById(R.id.try_tab));
		AppTestSupport.tap(main.findViewById(R.id.home_tab));
		badge = (TextView) main.findViewById(R.id.message_badge);
		assertEquals("12", badge.getText().toString());
		assertEquals(R.drawable.message_badge_rect_2, resOf(badge.getBackground()));
	}

	@Test
	public void messageButtonOpensTheMessages() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		main.findViewById(R.id.home_msg).performClick();
		AppTestSupport.next(main, MsgActivity.class);
	}

	@Test
	public void userCentreHintShowsUntilItsButtonIsPressed() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		assertTrue(main.findViewById(R.id.user_center_banner).isShown());
		assertTrue(main.findViewById(R.id.first_tip_container).isShown());
		page(main, 3).getView().findViewById(R.id.btn_go).performClick();
		AppTestSupport.idle();
		assertFalse(main.findViewById(R.id.user_center_banner).isShown());
		assertFalse(main.findViewById(R.id.first_tip_container).isShown());
		assertFalse(page(main, 3).getView().findViewById(R.id.fullScreenLayout).isShown());
		AppTestSupport.tap(main.findViewById(R.id.home_tab));
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		assertFalse(main.findViewById(R.id.user_center_banner).isShown());
	}

	@Test
	public void switchTabBroadcastSelectsTabsOneToFourOnly() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		// Broadcasts are delivered through the main looper, hence the idle. A tab extra of 4
		// selects the last page; 0 and 5 both leave the pager on 4, so only 1 to 4 are acted on.
		main.sendBroadcast(new Intent("com.android.shihuo.switchtab").putExtra("tab", 4));
		AppTestSupport.idle();
		assertEquals(4, main.viewPager.getCurrentItem());
		assertEquals("更多", title(main));
		main.sendBroadcast(new Intent("com.android.shihuo.switchtab").putExtra("tab", 0));
		main.sendBroadcast(new Intent("com.android.shihuo.switchtab").putExtra("tab", 5));
		AppTestSupport.idle();
		assertEquals(4, main.viewPager.getCurrentItem());
	}

	@Test
	public void backGoesHomeThenAsksAndOnlyTheExitButtonCloses() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		// The plain seed's announcement shows at every first start; it is dismissed so that only
		// the exit dialog is in play.
		dialog(main, "show_notice").dismiss();
		AppTestSupport.tap(main.findViewById(R.id.rebate_tab));
		// From another tab, back returns home without asking.
		back(main);
		assertEquals(0, main.viewPager.getCurrentItem());
		assertEquals("home", title(main));
		assertNull(dialog(main, "Exit_Dialog"));

		// On home, back opens Exit_Dialog. Its secondary button only closes it, and the primary
		// button finishes the activity.
		back(main);
		DialogFragment exit = dialog(main, "Exit_Dialog");
		assertTrue(AppTestSupport.texts(exit.getView()).contains("确定要退出吗？"));
		exit.getView().findViewById(R.id.shihuo_dual_secondary).performClick();
		assertNull(dialog(main, "Exit_Dialog"));
		assertFalse(main.isFinishing());

		back(main);
		dialog(main, "Exit_Dialog").getView().findViewById(R.id.shihuo_dual_primary).performClick();
		assertNull(dialog(main, "Exit_Dialog"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void announcementShowsOnceForEachNewTimestamp() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		DialogFragment notice = dialog(main, "show_notice");
		assertTrue(notice.getDialog().isShowing());
		assertTrue(AppTestSupport.texts(notice.getView()).contains("欢迎使用实惠：免费试用、购物返利、每日特卖，签到还能领奖品。"));
		// Confirming closes the announcement.
		notice.getView().findViewById(R.id.shihuo_publish_auth_message_confirm).performClick();
		assertNull(dialog(main, "show_notice"));

		// The same seed again shows no dialog, so the seen timestamp outlives a reset of the
		// server and of the in-memory session.
		main = AppTestSupport.startApp();
		assertNull(dialog(main, "show_notice"));

		// A new timestamp with empty content shows nothing.
		AppTestSupport.seed(seed -> {
			JsonObject announcement = seed.getAsJsonObject("announcement");
			announcement.addProperty("content", "");
			announcement.addProperty("timestramp", "20150301");
		});
		main = AppTestSupport.startApp();
		assertNull(dialog(main, "show_notice"));

		// The same timestamp as the start before, now with text, does show, so an empty
		// announcement did not mark its timestamp as seen.
		AppTestSupport.seed(seed -> {
			JsonObject announcement = seed.getAsJsonObject("announcement");
			announcement.addProperty("content", "春节期间暂停发货");
			announcement.addProperty("timestramp", "20150301");
		});
		main = AppTestSupport.startApp();
		assertTrue(AppTestSupport.texts(dialog(main, "show_notice").getView()).contains("春节期间暂停发货"));
	}

	@Test
	public void aStartLinkIsFollowed() throws Exception {
		// Only the server is started. MainActivity is built directly with a link extra, as a
		// notification would open it.
		AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("link", "action://msg/2")).setup().get();
		// The msg link starts MsgActivity during setup, with no idle needed, and carries the
		// number after the slash as its tab extra.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("tab", -1));

		main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("link", "action://tab/3")).setup().get();
		// The tab link selects its page only once the looper has run.
		AppTestSupport.idle();
		assertEquals(3, main.viewPager.getCurrentItem());
		assertEquals("个人中心", title(main));
	}

	@Test
	public void recordScreensResultOpensTheTrialOrRebateTab() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.login();
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		page(main, 3).getView().findViewById(R.id.my_try).performClick();
		// Peeking leaves the intent queued, so AppTestSupport.next can still build the record
		// screen from it; the request code here is 4.
		ShadowActivity.IntentForResult forResult = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(4, forResult.requestCode);
		TryRecordActivity record = AppTestSupport.next(main, TryRecordActivity.class);
		AppTestSupport.await(() -> record.findViewById(R.id.btn_retry).isShown());
		record.findViewById(R.id.btn_retry).performClick();
		assertTrue(record.isFinishing());
		// Robolectric does not send a finished activity's result back on its own; receiveResult
		// hands main the code the record screen set, which selects the trial page.
		shadowOf(main).receiveResult(forResult.intent, shadowOf(record).getResultCode(), null);
		assertEquals(1, main.viewPager.getCurrentItem());
		assertEquals("免费试用", title(main));

		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		page(main, 3).getView().findViewById(R.id.myrebate).performClick();
		forResult = shadowOf(main).getNextStartedActivityForResult();
		// A result code of 2 from the rebate screen selects page 2; a later result with code 0
		// leaves the pager there.
		shadowOf(main).receiveResult(forResult.intent, 2, null);
		assertEquals(2, main.viewPager.getCurrentItem());
		shadowOf(main).receiveResult(forResult.intent, 0, null);
		assertEquals(2, main.viewPager.getCurrentItem());
	}
}
