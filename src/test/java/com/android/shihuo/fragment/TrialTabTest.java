/*
 * Exercises the trial tab against the test server. openTrialTab can seed eight extra trial
 * products, then starts the app, touches the tab and waits for the list before anything reads it.
 * The helpers read rows and the footer from the list's adapter, and look up status views through
 * the list's grandparent. The failure test stops the server and restarts it on the same port in a
 * finally block.
 */
package com.android.shihuo.fragment;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.ProductDetailActivity;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trial tab ("免费试用"): pages of 8 trial products, more at the end of the list, the end, a retry
 * after a failed load, and a tap opening the product's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialTabTest {

	private MainActivity main;
	/**
	 * Set by openTrialTab; every helper below reads it, so openTrialTab must run first.
	 */
	private PullDownListView list;

	/** Starts the app on a catalogue of 11 trial products (3 seeded, 8 more) and opens the trial tab. */
	private void openTrialTab(boolean elevenProducts) throws Exception {
		// Eight copies of the first trial product, gid 111 to 118, so the 11 products give one
		// full page of 8 and a second page of 3.
		if (elevenProducts) {
			AppTestSupport.seed(seed -> {
				JsonArray products = seed.getAsJsonArray("try_products");
				JsonObject first = products.get(0).getAsJsonObject();
				for (int gid = 111; gid <= 118; gid++) {
					JsonObject p = first.deepCopy();
					p.addProperty("gid", gid);
					p.addProperty("name", "试用品" + gid);
					products.add(p);
				}
			});
		}
		main = AppTestSupport.startApp();
		View tab = main.findViewById(R.id.try_tab);
		// The tab is pressed with a down event and an up event at the same point, as a finger
		// would press it.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		list = (PullDownListView) main.findViewById(R.id.listTry);
		await(() -> list.getVisibility() == View.VISIBLE);
		assertEquals("免费试用", ((TextView) main.findViewById(R.id.sub_page_title)).getText().toString());
	}

	private int rows() {
		// The list counts its footer views too, so subtracting them leaves the product rows: 9
		// items with one footer give 8.
		return list.listView.getCount() - list.listView.getFooterViewsCount();
	}

	private View footer() {
		ListView lv = list.listView;
		// The last adapter item is the footer, built fresh so its text reflects the current load
		// state.
		return lv.getAdapter().getView(lv.getCount() - 1, null, lv);
	}

	private String footerText() {
		return ((TextView) ((android.view.ViewGroup) footer()).getChildAt(0)).getText().toString();
	}

	private View sibling(int id) {
		// The grandparent is the tab's own layout; searching there avoids views with the same ids
		// in other tabs.
		return ((View) list.getParent().getParent()).findViewById(id);
	}

	@Test
	public void pagesOfEightLoadMoreUntilTheEnd() throws Exception {
		openTrialTab(true);
		assertEquals(8, rows());
		assertEquals("加载更多", footerText());
		View row = list.listView.getAdapter().getView(0, null, list.listView);
		assertEquals("保湿面霜 50ml", ((TextView) row.findViewById(R.id.listitem_product_query_name)).getText());
		assertEquals("¥129.0", ((TextView) row.findViewById(R.id.listitem_product_query_price)).getText());
		assertEquals("剩余10/10", ((TextView) row.findViewById(R.id.listitem_product_query_remaining)).getText());

		footer().performClick();
		// The second page adds the last 3 products, after which the footer shows the end text and
		// the empty-status view becomes visible.
		await(() -> rows() == 11);
		assertEquals("没有更多了", footerText());
		assertEquals(View.VISIBLE, sibling(R.id.status_empty).getVisibility());
	}

	@Test
	public void aTapOnARowOpensTheProductsDetail() throws Exception {
		openTrialTab(false);
		// Position 2 of the plain three-product seed is the product whose name the detail must
		// show.
		list.listView.getAdapter().getView(2, null, list.listView).performClick();
		ProductDetailActivity detail = AppTestSupport.next(main, ProductDetailActivity.class);
		await(() -> detail.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
		assertTrue(AppTestSupport.texts(detail).contains("全棉四件套"));
	}

	@Test
	public void aFailedLoadOffersARetryAndAFailedPageIsAskedAgain() throws Exception {
		openTrialTab(true);
		int port = Uri.parse(main.getString(R.string.server_url)).getPort();
		ShihuoServer.stop();
		try {
			// load-more fails: the footer offers the same page again
			footer().performClick();
			// With the server down, load-more fails; the footer returns to its load-more text and
			// no rows are added, so the same page will be asked for again.
			await(() -> "加载更多".equals(footerText()));
			assertEquals(8, rows());
			// a pull to refresh fails: the retry view replaces the list
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 60, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
			View retry = sibling(R.id.status_retry);
			await(() -> retry.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, list.getVisibility());
		} finally {
			// Restarting in finally keeps the server up even if an assertion above fails.
			ShihuoServer.start(port);
		}
		sibling(R.id.status_retry).performClick();
		await(() -> list.getVisibility() == View.VISIBLE);
		// The restarted server answers with the three products of the plain seed.
		assertEquals(3, rows());
	}
}
