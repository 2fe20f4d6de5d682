/*
 * Robolectric tests for the trial-order record screen, run against the local server. Each test
 * first builds orders on the server through TrialOrders, opens the record screen from the main
 * activity, and then reads its three pager pages: the rows, the footer, and the empty or retry
 * view. The shared helper's start() runs before any order is applied or the screen is opened,
 * because the steps after it use the app it starts.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.server.ShihuoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "My trials" (TryRecordActivity) from the user centre: its three pages (in progress, refunded,
 * failed) of the user's trial orders, 10 a page, the end, a retry, and the empty page's way back to
 * the trial tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTrialsTest {

	/**
	 * JUnit makes a new test object for each test method, so each test gets its own helper and
	 * starts from its own state.
	 */
	private final TrialOrders orders = new TrialOrders();

	private ViewGroup footer(int page) {
		android.widget.ListView lv = orders.list(page).listView;
		// The footer is the adapter's last position, so getCount() includes it. For example, 10
		// rows plus the footer give 11, and 11 rows after loading more give 12.
		return (ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv);
	}

	private String footerText(int page) {
		// The footer's first child is the text view that shows its load-more state.
		return ((TextView) footer(page).getChildAt(0)).getText().toString();
	}

	private String status(int page, int row) {
		return ((TextView) orders.row(page, row).findViewById(R.id.txt_try_status)).getText().toString();
	}

	/** The texts of a row's text views. */
	private static String texts(View view) {
		// Recursion ends here: each TextView adds its text and a space, so the texts of
		// neighbouring views do not run together.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		String texts = "";
		// The loop condition also checks the view's type, so a view that is neither a TextView nor
		// a ViewGroup adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	@Test
	public void theThreePagesListTheOrdersTenAPage() throws Exception {
		TrialOrders.seedProducts(10);
		orders.start();
		// These are 13 applications. After one order is refunded and one is given up, 11 stay in
		// progress: 10 on the first page and one more after tapping "load more".
		int[] gids = {101, 102, 103, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120};
		for (int gid : gids) {
			TrialOrders.apply(gid);
		}
		// 5001 is refunded, 5002 given up, the other 11 wait for review
		TrialOrders.step(cb -> com.android.shihuo.api.TryApi.cancelOrder(orders.main, 5002, cb));
		// Each review moves orders one step on. This first review puts the waiting orders at "to
		// buy", which is why the first row asks the user to buy and submit an order number.
		TrialOrders.review();
		TrialOrders.submitOrderNum(5001, "20150301123");
		// After a submitted number passes this review, the order can be confirmed. After the
		// refund, the last review settles it as refunded.
		TrialOrders.review();
		TrialOrders.confirm(5001);
		TrialOrders.payBack(5001);
		TrialOrders.review();

		TryRecordActivity record = orders.openMyTrials();
		assertTrue(com.android.shihuo.AppTestSupport.texts(record).contains("我的试用"));
		assertEquals(10, orders.rows(0));
		assertEquals("购买并提交订单号", status(0, 0));
		// Rows are listed newest first, so the first row is the last application (gid 120).
		assertEquals("试用品120", ((TextView) orders.row(0, 0).findViewById(R.id.txt_product_name)).getText());
		assertEquals("剩余：1天", ((TextView) orders.row(0, 0).findViewById(R.id.txt_time_remaining)).getText());
		assertEquals("加载更多", footerText(0));
		footer(0).performClick();
		// The next page arrives asynchronously, so the test waits for the 11 rows plus the footer
		// before checking the footer's end text.
		await(() -> orders.list(0).listView.getCount() == 12);
		assertEquals("没有更多了", footerText(0));

		record.findViewById(R.id.finished_try_record).performClick();
		// Tapping a tab header also moves the pager to that page.
		assertEquals(1, ((ViewPager) record.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(1, orders.rows(1));
		assertTrue(texts(orders.row(1, 0)), texts(orders.row(1, 0)).contains("保湿面霜 50ml ¥129.0"));
		record.findViewById(R.id.failed_try_record).performClick();
		assertEquals(1, orders.rows(2));
		assertTrue(texts(orders.row(2, 0)), texts(orders.row(2, 0)).contains("蓝牙耳机 ¥89.0"));
	}

	@Test
	public void anEmptyFirstPageSendsTheUserToTheTrialTab() throws Exception {
		orders.start();
		TryRecordActivity record = orders.openMyTrials();
		// The returned count is ignored; the call is made for its effect on the page before the
		// empty view is read.
		orders.rows(0);
		View empty = orders.page(0).findViewById(R.id.include_page_empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertTrue(com.android.shihuo.AppTestSupport.texts(record).contains("没有试用记录"));
		empty.findViewById(R.id.btn_retry).performClick();
		assertTrue(record.isFinishing());
		// On the empty page, the button finishes the record screen with result code 1.
		assertEquals(1, shadowOf(record).getResultCode());
		// The test hands that result to the main activity by hand. The main activity then turns
		// its own pager to index 1, the trial tab.
		shadowOf(orders.main).receiveResult(shadowOf(orders.main).getNextStartedActivityForResult().intent, 1, null);
		assertEquals(1, ((ViewPager) orders.main.findViewById(R.id.main_pager)).getCurrentItem());
	}

	@Test
	public void aFailedFirstPageIsRetriedByATap() throws Exception {
		orders.start();
		TrialOrders.apply(101);
		// The port comes from the configured server URL, so the server can come back on the same
		// address. The finally block restarts it even when the wait fails, so later tests still
		// have a server.
		int port = Uri.parse(orders.main.getString(R.string.server_url)).getPort();
		ShihuoServer.stop();
		try {
			orders.openMyTrials();
			View retry = orders.page(0).findViewById(R.id.retry_view);
			await(() -> retry.getVisibility() == View.VISIBLE);
		} finally {
			ShihuoServer.start(port);
		}
		// the restarted server has its seed again: log in and apply anew
		com.android.shihuo.AppTestSupport.login();
		// A different product than before, so the single row after the retry shows that the list
		// was loaded again from the new server state.
		TrialOrders.apply(102);
		orders.page(0).findViewById(R.id.retry_view).performClick();
		assertEquals(1, orders.rows(0));
		assertEquals("蓝牙耳机", ((TextView) orders.row(0, 0).findViewById(R.id.txt_product_name)).getText());
	}
}
