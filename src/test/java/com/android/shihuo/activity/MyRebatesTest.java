/*
 * Robolectric tests of the "my rebates" screen, plus static helpers that MyRebateDetailTest uses.
 * They seed rebate products, send order numbers to the server through RebateApi, and open the
 * screen from the user centre. They find each tab's list through the pager's fragment tags and
 * read row statuses from adapter views. advanceClock ends the review, so the orders move from the
 * in-progress tab to the paid-back or failed tab.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;
import com.android.shihuo.fragment.RebateTabTest;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * "My rebates" opened from the user centre: its three tabs (in progress, paid back, failed), pages of
 * 10, and the empty first tab sending the user to the rebate tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRebatesTest {

	/** Twelve rebate products: the seed's three and rid 301-309. */
	static void twelveProducts() throws Exception {
		// Nine copies of the first product, with rid 301 to 309, join the seed's three.
		AppTestSupport.seed(seed -> {
			JsonArray products = seed.getAsJsonArray("rebate_products");
			for (int i = 1; i <= 9; i++) {
				JsonObject p = products.get(0).getAsJsonObject().deepCopy();
				p.addProperty("rid", 300 + i);
				p.addProperty("name", "返利商品" + i);
				products.add(p);
			}
		});
	}

	/** Sends the logged-in user's order number for a rebate product, as the detail's dialog does. */
	public static void order(int rid, String number) throws Exception {
		// A one-element array, so the callback can set the flag that await polls.
		final boolean[] done = new boolean[1];
		RebateApi.submitOrderNum(RuntimeEnvironment.getApplication(), rid, number,
				new ApiCallback<DataRebateSubmitOrderNum>() {
					@Override
					public void onSuccess(DataRebateSubmitOrderNum data) {
						done[0] = true;
					}

					@Override
					public void onError(String... messages) {
						// An error fails the test with its first message.
						fail(messages[0]);
					}
				});
		// Blocks until the server has confirmed the order.
		AppTestSupport.await(() -> done[0]);
	}

	/** Logged in, on the user centre tab, taps "my rebates". */
	static ActivityController<RebateRecordActivity> openMyRebates(MainActivity main) {
		AppTestSupport.tap(main.findViewById(R.id.user_center_tab));
		main.findViewById(R.id.btn_go).performClick();
		main.findViewById(R.id.myrebate).performClick();
		// The controller of the screen the tap started.
		return AppTestSupport.controller(main, RebateRecordActivity.class);
	}

	/** The view of the pager's page (0 in progress, 1 paid back, 2 failed). */
	static View page(RebateRecordActivity record, int page) {
		// A FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
		// the page's fragment is found by its position.
		return record.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + page).getView();
	}

	static ListView list(RebateRecordActivity record, int page) {
		return ((PullDownListView) page(record, page).findViewById(R.id.pulldownlist_rebate_list)).listView;
	}

	static String status(ListView list, int position) {
		// Builds a fresh view of the row to read its status, whether or not it is on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_status)).getText().toString();
	}

	@Test
	public void pagesOfTenInTheTabTheOrderIsIn() throws Exception {
		twelveProducts();
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.login();
		// Eleven orders with valid numbers: 10 fill the first page and the footer loads the 11th.
		for (int rid : new int[]{201, 202, 203, 301, 302, 303, 304, 305, 306, 307, 308}) {
			order(rid, "2015" + rid);
		}
		RebateRecordActivity record = openMyRebates(main).get();
		assertEquals("我的返利", ((TextView) record.findViewById(R.id.rebate_title_text)).getText().toString());
		ListView current = list(record, 0);
		AppTestSupport.await(() -> RebateTabTest.rows(current) == 10);
		assertEquals("等待返款", status(current, 0));
		RebateTabTest.footer(current).performClick();
		AppTestSupport.await(() -> RebateTabTest.rows(current) == 11);
		assertEquals("没有更多了", RebateTabTest.footerText(current));
		assertEquals(View.GONE, page(record, 0).findViewById(R.id.view_empty).getVisibility());

		// the review is over: valid numbers are paid back, the others rejected
		order(309, "bad");
		ShihuoServer.advanceClock(301);
		// Reopened so the tabs load the reviewed statuses.
		record.finish();
		record = openMyRebates(main).get();
		ViewPager pager = (ViewPager) record.findViewById(R.id.main_pager);
		record.findViewById(R.id.tab_finished).performClick();
		assertEquals(1, pager.getCurrentItem());
		ListView paid = list(record, 1);
		AppTestSupport.await(() -> RebateTabTest.rows(paid) == 10);
		assertEquals("返款成功", status(paid, 0));
		record.findViewById(R.id.tab_falied).performClick();
		assertEquals(2, pager.getCurrentItem());
		ListView failed = list(record, 2);
		AppTestSupport.await(() -> RebateTabTest.rows(failed) == 1);
		assertEquals("返款失败", status(failed, 0));
		// The paid-back tab also pages: 10, then 11 after the footer.
		RebateTabTest.footer(paid).performClick();
		AppTestSupport.await(() -> RebateTabTest.rows(paid) == 11);
	}

	@Test
	public void theEmptyFirstTabSendsTheUserToTheRebateTab() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.login();
		RebateRecordActivity record = openMyRebates(main).get();
		View empty = page(record, 0).findViewById(R.id.view_empty);
		AppTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(java.util.Arrays.asList("没有返利订单", "赶快挑选购买吧", "马上购买"),
				RebateTabTest.texts(empty).subList(0, 3));

		empty.findViewById(R.id.empty_btn).performClick();
		assertEquals(true, record.isFinishing());
		// Hands the finished screen's result code to the main screen, which then selects pager
		// item 2.
		shadowOf(main).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), null);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
	}
}
