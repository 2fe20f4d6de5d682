/*
 * Drives the message centre on the test server through Robolectric. Each test seeds the server
 * data, starts the main screen, may log in and place rebate orders through the API, then opens the
 * message screen from the home button. The helpers reach into the message activity's fragments to
 * find each tab's pull-down list and read its adapter directly, treating the last adapter item as
 * the footer. The fields main, msgController and msg are set per test, and openMessages must run
 * before any helper that reads msg. Read state is checked at three levels: tab badges, the stored
 * user's unread count and the home badge.
 */
package com.android.shihuo.fragment;

import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.idle;
import static com.android.shihuo.AppTestSupport.next;
import static com.android.shihuo.AppTestSupport.tap;
import static com.android.shihuo.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.LoginActivity;
import com.android.shihuo.activity.MsgSysAndBroDetailActivity;
import com.android.shihuo.activity.MsgUserDetailActivity;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The message centre (MsgActivity) from the home screen's message button: the user, system and
 * broadcast tabs, their details, read marks and unread badges.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Set by each test from startMain; openMessages pauses it, and tests resume it to return to
	 * the home screen.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * Kept so a test can pause and resume the message screen around the login screen, as a real
	 * switch of screens would.
	 */
	private ActivityController<MsgActivity> msgController;
	private MsgActivity msg;

	/** Orders for the demo user's rebate products: each starts an unread thread about its order. */
	private static void order(int... rids) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (int rid : rids) {
			// A one-element array, because the anonymous callback can only capture effectively
			// final locals; await polls it, so each order has been answered before the next one is
			// sent.
			final boolean[] done = new boolean[1];
			// The order number is "R" plus the rid, so rid 220 gives R220, which the user-thread
			// test later expects in the thread's detail.
			RebateApi.submitOrderNum(context, rid, "R" + rid, new ApiCallback<DataRebateSubmitOrderNum>() {
				@Override
				public void onSuccess(DataRebateSubmitOrderNum data) {
					done[0] = true;
				}

				@Override
				public void onError(String... messages) {
				}
			});
			await(() -> done[0]);
		}
	}

	private void openMessages() {
		main.get().findViewById(R.id.home_msg).performClick();
		// Pausing main mirrors leaving the home screen after the click; the message screen's
		// controller is then built from main.
		main.pause();
		msgController = AppTestSupport.controller(main.get(), MsgActivity.class);
		msg = msgController.get();
	}

	private View page(int tab) {
		// Indexes the activity's fragment list: 0 is the user threads, 1 the system messages and 2
		// the broadcasts, matching the pager positions the tab test checks.
		return msg.fragments.get(tab).getView();
	}

	private static PullDownListView list(View page) {
		View list = page.findViewById(R.id.list);
		// The user tab's layout names its list pulldownlist_msg_user while the other tabs use
		// list; in both cases the cast expects a PullDownListView.
		return (PullDownListView) (list != null ? list : page.findViewById(R.id.pulldownlist_msg_user));
	}

	/** The list's rows (without the footer). */
	private int rows(int tab) {
		ListAdapter adapter = list(page(tab)).listView.getAdapter();
		// The last adapter item is the load-more footer, so ten threads give a count of 11 and 10
		// rows; a page without an adapter yet counts as 0.
		return adapter == null ? 0 : adapter.getCount() - 1;
	}

	private View row(int tab, int position) {
		PullDownListView list = list(page(tab));
		// Builds the row fresh from the adapter instead of reading laid-out children, so rows
		// outside the visible area, such as position 10, can still be clicked.
		return list.listView.getAdapter().getView(position, null, list.listView);
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	private static boolean inside(View view, View box) {
		// Walks up the whole parent chain, so a badge counts as inside a tab box however deeply it
		// is nested.
		for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
			if (p == box) {
				return true;
			}
		}
		return false;
	}

	private boolean highlighted(int text) {
		// The current tab's label is drawn in text_brown, and comparing colours is how these tests
		// tell which tab is selected.
		return ((TextView) msg.findViewById(text)).getCurrentTextColor() == msg.getResources().getColor(R.color.text_brown);
	}

	private static void swipeLeft(View pager) {
		// Starts 10 px from the right edge and moves in ten equal steps, 10 ms apart, to x = 10.
		// For a width of 480, from is 470 and each step moves 46 px left.
		int from = pager.getWidth() - 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, from - (from - 10) * i / 10, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 10, 100, 0));
		// Lets the pager finish its scroll, so getCurrentItem reports the new page.
		idle();
	}

	/** Opens a row and returns the screen it starts, closing it again. */
	private <T extends android.app.Activity> T open(int tab, int position, Class<T> type) {
		row(tab, position).performClick();
		T detail = next(msg, type);
		// Finishing the detail at once returns the test to the message screen, while the returned
		// activity can still be read for its texts.
		detail.finish();
		return detail;
	}

	@Test
	public void tabsByTouchBySwipeTheTabTheCallerGivesAndBack() throws Exception {
		// Rewrites the link of the second otherTopic entry so that it opens the broadcasts tab
		// (index 2); the topic tapped at the end of this test relies on this.
		AppTestSupport.seed(seed -> seed.getAsJsonObject("topics").getAsJsonArray("otherTopic").get(1)
				.getAsJsonObject().addProperty("link", "action://msg/2"));
		main = AppTestSupport.startMain();
		AppTestSupport.login();
		openMessages();
		ViewPager pager = (ViewPager) msg.findViewById(R.id.viewPagerMsg);
		assertTrue(texts(msg).contains("我的消息"));
		assertEquals(0, pager.getCurrentItem());
		assertTrue(highlighted(R.id.txtMsgUser));

		// A tap on the system box moves the pager to 1, and the swipe then takes it to 2, so pages
		// and label highlights are shown to stay in step both ways.
		tap(msg.findViewById(R.id.boxMsgSys));
		assertEquals(1, pager.getCurrentItem());
		assertTrue(highlighted(R.id.txtMsgSys));
		assertTrue(!highlighted(R.id.txtMsgUser));
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(highlighted(R.id.txtMsgBro));
		assertTrue(!highlighted(R.id.txtMsgSys));

		msg.findViewById(R.id.backAction).performClick();
		assertTrue(msg.isFinishing());

		// A home topic that links to the broadcasts.
		main.resume();
		View topic = main.get().findViewById(R.id.imgBannerIndex3);
		// The topic only gets its click listener once the home data has loaded, so the test waits
		// for it before clicking.
		await(topic::hasOnClickListeners);
		topic.performClick();
		msg = next(main.get(), MsgActivity.class);
		// The message screen opens on the tab the link names instead of the default user tab.
		assertEquals(2, ((ViewPager) msg.findViewById(R.id.viewPagerMsg)).getCurrentItem());
		assertTrue(highlighted(R.id.txtMsgBro));
	}

	@Test
	public void userThreadsComeTenAPageAndOpenTheirDetail() throws Exception {
		AppTestSupport.seed(seed -> {
			JsonArray products = seed.getAsJsonArray("rebate_products");
			// Ten copies of the first rebate product, rid 211 to 220; together with rid 201 this
			// gives 11 orders, one more than a page of threads.
			for (int rid = 211; rid <= 220; rid++) {
				JsonObject copy = products.get(0).getAsJsonObject().deepCopy();
				copy.addProperty("rid", rid);
				copy.addProperty("name", "返利商品" + rid);
				products.add(copy);
			}
		});
		main = AppTestSupport.startMain();
		AppTestSupport.login();
		order(201, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220);
		openMessages();
		AppTestSupport.settle();
		assertEquals(10, rows(0));
		PullDownListView list = list(page(0));
		// Position 10 is the footer here (the 11th adapter item), and its first child holds the
		// load-more text.
		TextView footer = (TextView) ((android.view.ViewGroup) list.listView.getAdapter().getView(10, null, list.listView)).getChildAt(0);
		assertEquals("加载更多", footer.getText().toString());
		((View) footer.getParent()).performClick();
		// Clicking the footer's own view loads the next page; rows rise to 11, and the same
		// TextView then shows the end text.
		await(() -> rows(0) == 11);
		assertEquals("没有更多了", footer.getText().toString());

		// Newest first: the last order's thread.
		MsgUserDetailActivity detail = open(0, 0, MsgUserDetailActivity.class);
		// Threads are newest first, so position 0 is the rid 220 order, whose order number appears
		// in the detail only after its load.
		assertTrue(texts(detail).containsAll(java.util.Arrays.asList("消息详情", "返利商品220", "返利商品")));
		await(() -> texts(detail).contains("订单号已提交：R220"));
		// Position 10, which came with the second page, is the oldest thread (rid 201) and must
		// open a detail too.
		open(0, 10, MsgUserDetailActivity.class);
	}

	@Test
	public void loggedOutTheListsOfferLoginAndAfterItTheEmptyTextShows() throws Exception {
		main = AppTestSupport.startMain();
		openMessages();
		// Kept so the same view can be checked as hidden after the login.
		View userTip = page(0).findViewById(R.id.view_login_tip);
		assertTrue(shown(userTip));
		assertTrue(shown(page(1).findViewById(R.id.loginPrompt)));
		// Broadcasts are for everyone.
		await(() -> rows(2) == 2);
		MsgSysAndBroDetailActivity broadcast = open(2, 0, MsgSysAndBroDetailActivity.class);
		assertTrue(texts(broadcast).containsAll(java.util.Arrays.asList("试用规则更新", "2015-02-03 09:30", "每人每天最多申请3次试用。")));

		page(1).findViewById(R.id.loginButton).performClick();
		// getNextStartedActivity takes the system page's login intent off the queue, so the
		// following next call sees the intent from the user page.
		assertEquals("MsgSysrFragment", shadowOf(msg).getNextStartedActivity().getStringExtra("from"));
		page(0).findViewById(R.id.btn_fm_msg_user_login).performClick();
		// Mirrors leaving the message screen for the login screen; the later resume brings it
		// back.
		msgController.pause();
		LoginActivity login = next(msg, LoginActivity.class);
		assertEquals("MsgUserFragment", login.getIntent().getStringExtra("from"));
		((TextView) login.findViewById(R.id.et_phone)).setText(AppTestSupport.PHONE);
		((TextView) login.findViewById(R.id.et_password)).setText(AppTestSupport.PASSWORD);
		login.findViewById(R.id.btn_do_login).performClick();
		await(login::isFinishing);

		// Back on the messages: the demo user has no threads yet, and the welcome message.
		msgController.resume();
		// The system list now holds the welcome message, while the user tab shows its no-messages
		// text because no orders were placed.
		await(() -> rows(1) == 1);
		await(() -> shown(page(0).findViewById(R.id.tv_no_msg_user)));
		assertTrue(!shown(userTip));
		assertTrue(!shown(page(1).findViewById(R.id.loginPrompt)));
	}

	@Test
	public void openingAnUnreadMessageLowersTheCountsAndBadgesAReadOneNothing() throws Exception {
		main = AppTestSupport.startMain();
		AppTestSupport.login();
		order(201, 203);
		AppTestSupport.login(); // the unread count as the app learns it at login: the welcome message and two threads
		// Pause and resume make the home screen show the count learned at the second login.
		main.pause();
		main.resume();
		TextView homeBadge = (TextView) main.get().findViewById(R.id.message_badge);
		assertEquals("3", homeBadge.getText().toString());

		openMessages();
		AppTestSupport.settle();
		assertTrue(rows(0) == 2 && rows(1) == 1);
		View userTab = msg.findViewById(R.id.boxMsgUser);
		View sysTab = msg.findViewById(R.id.boxMsgSys);
		View threadsBadge = msg.findViewById(R.id.imgMsgSysBadge);
		View systemBadge = msg.findViewById(R.id.imgMsgUserBadge);
		// Pins each badge to its tab box, since the checks below depend on which badge hides with
		// which tab.
		assertTrue(inside(threadsBadge, userTab) && inside(systemBadge, sysTab));
		// A tab's badge shows while another tab is open.
		tap(sysTab);
		// A badge is hidden while its own tab is open and shown while another tab is open, as long
		// as its tab has unread messages.
		assertTrue(shown(threadsBadge) && !shown(systemBadge));
		tap(userTab);
		assertTrue(shown(systemBadge) && !shown(threadsBadge));

		// The row's date is read so that the detail can be checked for the same date.
		String date = ((TextView) row(1, 0).findViewById(R.id.dynamic_date)).getText().toString();
		assertTrue(date.length() > 0);
		MsgSysAndBroDetailActivity welcome = open(1, 0, MsgSysAndBroDetailActivity.class);
		assertTrue(texts(welcome).containsAll(java.util.Arrays.asList("消息详情", "欢迎加入实惠", date, "完善个人资料可以提高试用申请的通过率。")));
		AppTestSupport.settle();
		// Opening the unread welcome message lowers the stored count from 3 to 2.
		assertEquals(2, UserSessionStore.getUserInfo(msg).getMessage_to_read());
		tap(userTab);
		assertTrue(!shown(systemBadge));
		open(1, 0, MsgSysAndBroDetailActivity.class);
		AppTestSupport.settle();
		// Reopening the already-read welcome message changes nothing: the count stays 2 and the
		// session's unread system count is 0.
		assertEquals(2, UserSessionStore.getUserInfo(msg).getMessage_to_read());
		assertEquals(0, SessionData.getInstance().unreadSysCount);

		// Reading the newest thread brings the count to 1; the other thread is still unread, so
		// its badge shows from the system tab.
		open(0, 0, MsgUserDetailActivity.class);
		AppTestSupport.settle();
		tap(sysTab);
		assertTrue(shown(threadsBadge));
		open(0, 1, MsgUserDetailActivity.class);
		AppTestSupport.settle();
		// The first opening of thread 1 brings the count to 0, and the second opening leaves it at
		// 0.
		open(0, 1, MsgUserDetailActivity.class);
		AppTestSupport.settle();
		tap(msg.findViewById(R.id.boxMsgBro));
		// On the broadcasts tab neither badge shows, because no unread messages remain.
		assertTrue(!shown(threadsBadge) && !shown(systemBadge));
		assertEquals(0, UserSessionStore.getUserInfo(msg).getMessage_to_read());

		msg.findViewById(R.id.backAction).performClick();
		main.resume();
		assertTrue(!shown(homeBadge));
	}
}
