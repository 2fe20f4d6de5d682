/*
 * Opens the shop page from a trial's detail or a rebate's, against the local ShihuoServer whose
 * base URL is the server_url string. openDetail starts the app, taps a tab with raw touch events,
 * clicks a row built from the list's adapter, and dismisses the detail's guide. openShopPage
 * clicks the shop button and keeps the page and its controller in fields, which @After pauses,
 * stops and destroys. Tests check the loaded URL, the notice, the search assistant filled from the
 * server, and the WebScripts URLs loaded after onPageFinished and on add-to-cart. One test stops
 * the server to make the assistant fail and restarts it on the same port.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.WebScripts;
import com.android.shihuo.view.PullDownListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The shop page (TaobaoProductDetailactivity) as a trial's or a rebate's detail opens it: the page,
 * the notice, the search assistant from TryApi.search / RebateApi.search, and the page scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class TaobaoProductDetailTest {

	private MainActivity main;
	private TaobaoProductDetailactivity page;
	private ActivityController<TaobaoProductDetailactivity> pageController;

	/** From the given tab's row, its detail page (past its guide). */
	private android.app.Activity openDetail(int tabId, int listId, int row,
			Class<? extends android.app.Activity> detailType) throws Exception {
		main = AppTestSupport.startApp();
		View tab = main.findViewById(tabId);
		// A down event followed by an up event at the same point and time acts as a tap on the tab
		// view.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		PullDownListView list = (PullDownListView) main.findViewById(listId);
		await(() -> list.getVisibility() == View.VISIBLE);
		// The row view comes from the adapter with no convertView and is not attached to the list,
		// so the click reaches only the row's own listener.
		list.listView.getAdapter().getView(row, null, list.listView).performClick();
		android.app.Activity detail = AppTestSupport.next(main, detailType);
		await(() -> detail.findViewById(R.id.guideLayout).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.iconKnown).performClick();
		return detail;
	}

	private void openShopPage(android.app.Activity detail, int shopButton) {
		detail.findViewById(shopButton).performClick();
		pageController = AppTestSupport.controller(detail, TaobaoProductDetailactivity.class);
		page = pageController.get();
	}

	/** Ends the page (and with it the progress bar's task, which runs while a page loads). */
	@After
	public void closePage() {
		// Null when a test failed before the shop page was opened. The guard keeps @After from
		// throwing over the test's real failure.
		if (pageController != null) {
			pageController.pause().stop().destroy();
		}
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private String base() {
		return page.getString(R.string.server_url);
	}

	@Test
	public void aTrialsShopPageWithItsSearchAssistantAndPageScripts() throws Exception {
		openShopPage(openDetail(R.id.try_tab, R.id.listTry, 1, ProductDetailActivity.class), R.id.txt_taobao_enter);
		WebView web = (WebView) page.findViewById(R.id.taobao_webview);
		// Trial row 1 is product 102. Concatenating base() with "page/try/102" gives the URL, so
		// server_url ends with a slash.
		assertEquals(base() + "page/try/102", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(R.id.taobao_progress).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.taobao_notice_layout).getVisibility());
		await(() -> "80-100".equals(text(R.id.taobao_assistant_price_range)));
		assertEquals("声悦数码", text(R.id.taobao_assistant_store));
		assertEquals("深圳", text(R.id.taobao_assistant_region));

		// the assistant icon slides the assistant in; a tap on it folds it again
		page.findViewById(R.id.taobao_assistant_icon).performClick();
		// Advancing the main looper 500 ms lets the slide-in finish before the assistant's
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, page.findViewById(R.id.taobao_assistant_layout).getVisibility());
		assertEquals("点击搜索助手可收起", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.taobao_assistant_layout).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.taobao_assistant_layout).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.taobao_assistant_icon).getVisibility());

		// the page finishes loading: the page scripts run, then the banner is hidden 2 s later
		shadowOf(web).getWebViewClient().onPageFinished(web, base() + "page/try/102");
		AppTestSupport.idle();
		// The first script loaded is hideShade, and the history is cleared along with it.
		assertEquals(WebScripts.hideShade, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).wasClearHistoryCalled());
		// Advancing the looper 2000 ms runs the delayed hideBottomBanner script.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(WebScripts.hideBottomBanner, shadowOf(web).getLastLoadedUrl());
		await(() -> page.findViewById(R.id.taobao_progress).getVisibility() == View.INVISIBLE);

		page.findViewById(R.id.taobao_add_cart).performClick();
		assertEquals(WebScripts.addToCart, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aFailedAssistantIsToldAndAskedAgainFromItsIcon() throws Exception {
		android.app.Activity detail = openDetail(R.id.try_tab, R.id.listTry, 1, ProductDetailActivity.class);
		// The port is read before stopping so the server can come back at the same URL the app
		// uses.
		int port = Uri.parse(main.getString(R.string.server_url)).getPort();
		ShihuoServer.stop();
		try {
			openShopPage(detail, R.id.txt_taobao_enter);
			// Any toast counts as the failure notice; the price range stays empty.
			await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("", text(R.id.taobao_assistant_price_range));
		} finally {
			// Restarting in finally keeps a server running for later tests even if an assertion
			// failed.
			ShihuoServer.start(port);
		}
		// Tapping the icon asks the server again, and the price range fills once the search
		// succeeds.
		page.findViewById(R.id.taobao_assistant_icon).performClick();
		await(() -> "80-100".equals(text(R.id.taobao_assistant_price_range)));
	}

	@Test
	public void aRebatesShopPageShowsItsNoticeAndTheRebateAssistant() throws Exception {
		openShopPage(openDetail(R.id.rebate_tab, R.id.listRebate, 1, RebateDetailActivity.class), R.id.taobaoButton);
		assertEquals(base() + "page/rebate/202", shadowOf((WebView) page.findViewById(R.id.taobao_webview))
				.getLastLoadedUrl());
		// Rebates show a notice; the trial's page keeps it GONE.
		assertEquals("请用搜索助手找到商品。", text(R.id.taobao_notice_text));
		page.findViewById(R.id.taobao_notice_close).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.taobao_notice_layout).getVisibility());
		await(() -> "140-160".equals(text(R.id.taobao_assistant_price_range)));
		assertEquals("洁齿生活", text(R.id.taobao_assistant_store));
		assertEquals("宁波", text(R.id.taobao_assistant_region));
	}
}
