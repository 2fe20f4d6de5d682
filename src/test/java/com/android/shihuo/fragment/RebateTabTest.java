package com.android.shihuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.RebateDetailActivity;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rebate tab: pages of 8 with load-more up to the end, a row opening its product's detail, and
 * the failed loads (retry view, load-more kept on the same page).
 */
@RunWith(RobolectricTestRunner.class)
public class RebateTabTest {

	/** Adds eight rebate products (rid 301-308) to the three of the seed. */
	static void elevenProducts() throws Exception {
		AppTestSupport.seed(seed -> {
			JsonArray products = seed.getAsJsonArray("rebate_products");
			for (int i = 1; i <= 8; i++) {
				JsonObject p = products.get(0).getAsJsonObject().deepCopy();
				p.addProperty("rid", 300 + i);
				p.addProperty("name", "返利商品" + i);
				products.add(p);
			}
		});
	}

	public static ListView list(MainActivity main) {
		return ((PullDownListView) main.findViewById(R.id.listRebate)).listView;
	}

	/** The list's footer row (load more / the end). */
	public static View footer(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	public static String footerText(ListView list) {
		return ((TextView) ((ViewGroup) footer(list)).getChildAt(0)).getText().toString();
	}

	/** A view of the rebate tab's own layout (the other tabs use the same ids). */
	static View view(MainActivity main, int id) {
		return ((View) main.findViewById(R.id.listRebate).getParent().getParent()).findViewById(id);
	}

	public static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The row at position, as the list shows it once scrolled there. */
	public static View row(ListView list, int position) {
		list.setSelection(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	public static List<String> texts(View view) {
		List<String> texts = new java.util.ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	@Test
	public void pagesOfEightToTheEndAndARowOpensItsDetail() throws Exception {
		elevenProducts();
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.tap(main.findViewById(R.id.rebate_tab));
		ListView list = list(main);
		AppTestSupport.await(() -> rows(list) > 0);
		assertEquals(8, rows(list));
		// the price paid and the rebate, as the server gives d_price and p_price
		List<String> first = texts(row(list, 0));
		assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("运动跑鞋", "售价 ¥", "199.0", "返 ¥", "99.5", "5.0折包邮")));
		assertEquals("加载更多", footerText(list));
		assertEquals(View.GONE, view(main, R.id.status_empty).getVisibility());

		footer(list).performClick();
		AppTestSupport.await(() -> rows(list) == 11);
		assertEquals("没有更多了", footerText(list));
		assertEquals(View.VISIBLE, view(main, R.id.status_empty).getVisibility());

		row(list, 9).performClick();
		AppTestSupport.next(main, RebateDetailActivity.class);
		assertEquals(307, SessionData.getInstance().rebateProductId);
	}

	@Test
	public void failedLoadsOfferRetryAndKeepThePage() throws Exception {
		elevenProducts();
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.tap(main.findViewById(R.id.rebate_tab));
		ListView list = list(main);
		AppTestSupport.await(() -> rows(list) == 8);
		int port = Uri.parse(main.getString(R.string.server_url)).getPort();
		ShihuoServer.stop();
		try {
			// load-more fails: the footer offers the same page again
			footer(list).performClick();
			assertEquals("正在加载...", footerText(list));
			AppTestSupport.await(() -> "加载更多".equals(footerText(list)));
			assertEquals(1, SessionData.getInstance().rebateListPage);
			assertEquals(8, rows(list));

			// a pull-to-refresh fails: the retry view replaces the list
			PullDownListView pull = (PullDownListView) main.findViewById(R.id.listRebate);
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 1000, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 1000, 0));
			View retry = view(main, R.id.status_retry);
			AppTestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, pull.getVisibility());
		} finally {
			ShihuoServer.start(port);
		}
		// the server is back (with the plain seed's three products): retry shows them and the end
		view(main, R.id.status_retry).performClick();
		AppTestSupport.await(() -> rows(list) == 3);
		assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
		assertEquals("没有更多了", footerText(list));
	}
}
