/*
 * Robolectric tests for a special-sale category screen, driven through AppTestSupport, which seeds
 * and starts the test server, starts the app and waits on conditions. The checks read the
 * SessionData singleton, which holds the category's loaded sales and the page count of its last
 * load. They also read views, shadow drawables and the intents the screen starts. The third test
 * stops ShihuoServer before the first load and restarts it before the retry.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.fragment.HomeTabTest;
import com.android.shihuo.server.ShihuoServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A special-sale category, opened from its icon on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CabbagePriceTest {

	/**
	 * Reads the sale list held by the session singleton, so its size is how many sales the screen
	 * has loaded so far.
	 */
	private static List<?> sales() {
		return SessionData.getInstance().specialSaleProductList;
	}

	@Test
	public void categoryPagesItsSalesAndATapOpensTheSaleLink() throws Exception {
		// 13 dresses (category 1): a page of 10, then 3 and the end.
		AppTestSupport.seed(seed -> {
			// Adds 12 copies of the seed's first sale to its one, giving 13 in that sale's
			// category.
			JsonArray sales = seed.getAsJsonArray("special_sales");
			for (int i = 0; i < 12; i++) {
				// Each copy is taken with deepCopy, so changing its fields leaves the first sale
				// and the other copies as they were.
				JsonObject sale = sales.get(0).getAsJsonObject().deepCopy();
				// Ids run from 400 to 411, and each link ends in its id, so the 13th sale (i = 11)
				// links to /sale/411.
				sale.addProperty("iid", 400 + i);
				sale.addProperty("name", "裙子" + i);
				sale.addProperty("link", "http://example.com/sale/" + (400 + i));
				sales.add(sale);
			}
		});
		MainActivity main = AppTestSupport.startApp();
		// The vegetable icon opens the category titled 俏佳人, as asserted below.
		main.findViewById(R.id.imgCategoryVegetable).performClick();
		CabbagePriceActivity cabbage = AppTestSupport.next(main, CabbagePriceActivity.class);
		// The list is only shown once the first load has finished, so the counts below are read
		// after it.
		AppTestSupport.await(() -> cabbage.pullDownListView.isShown());
		assertEquals(10, sales().size());
		List<String> texts = AppTestSupport.texts(cabbage);
		assertEquals("俏佳人", texts.get(1));
		assertTrue(texts.contains("连衣裙"));
		assertFalse(cabbage.emptyView.isShown());

		ListView list = cabbage.pullDownListView.listView;
		HomeTabTest.scrollToEnd(list);
		// Scrolling to the end asks for the next page; the wait ends when its 3 sales have been
		// added to the first 10.
		AppTestSupport.await(() -> sales().size() == 13);
		assertEquals(2, SessionData.getInstance().specialSaleListPage);
		// A third scroll adds nothing: the size stays at 13 and the empty view marks the end.
		HomeTabTest.scrollToEnd(list);
		assertEquals(13, sales().size());
		assertTrue(cabbage.emptyView.isShown());
		assertTrue(AppTestSupport.texts(cabbage).contains("裙子11"));

		// The last row holds the 13th sale alone, on the left.
		list.getChildAt(list.getChildCount() - 2).findViewById(R.id.imgFirstProduct).performClick();
		// The tap's started intent, taken from the shadow rather than run.
		Intent open = shadowOf(cabbage).getNextStartedActivity();
		assertEquals(TaobaoProductDetailactivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://example.com/sale/411", open.getStringExtra("url"));
	}

	@Test
	public void eachTypeHasItsTitleAndHeader() throws Exception {
		AppTestSupport.startServer();
		// The three arrays are matched by index: type types[i] expects titles[i] and headers[i].
		int[] types = {1, 2, 4, 8, 16, 32};
		String[] titles = {"俏佳人", "辣妈淘", "巧家居", "魅力男", "吃货街", "其他"};
		int[] headers = {R.drawable.cabbage_header_04, R.drawable.cabbage_header_01, R.drawable.cabbage_header_05,
				R.drawable.cabbage_header_02, R.drawable.cabbage_header_03, R.drawable.cabbage_header_06};
		for (int i = 0; i < types.length; i++) {
			// Built directly with the type extra, without the home tab, so each type is checked on
			// its own.
			CabbagePriceActivity cabbage = Robolectric.buildActivity(CabbagePriceActivity.class,
					new Intent().putExtra("type", types[i])).setup().get();
			AppTestSupport.await(() -> cabbage.pullDownListView.isShown());
			assertEquals(titles[i], ((TextView) cabbage.findViewById(R.id.cabbage_title)).getText().toString());
			ImageView header = (ImageView) cabbage.pullDownListView.listView.findViewById(R.id.image);
			// getCreatedFromResId gives the drawable's resource id, so the header image is
			// compared with the expected resource.
			assertEquals(headers[i], shadowOf(header.getDrawable()).getCreatedFromResId());
			// The seed has one sale in each category.
			assertEquals(1, sales().size());
		}
	}

	@Test
	public void aFailedLoadShowsTheErrorViewWhichRetries() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		// The server is down before the icon is tapped, so the first load fails.
		ShihuoServer.stop();
		main.findViewById(R.id.imgCategoryMilk).performClick();
		CabbagePriceActivity cabbage = AppTestSupport.next(main, CabbagePriceActivity.class);
		AppTestSupport.await(() -> cabbage.errorView.isShown());
		assertEquals("吃货街", ((TextView) cabbage.findViewById(R.id.cabbage_title)).getText().toString());
		assertFalse(cabbage.pullDownListView.isShown());

		// Restarted on the port of the app's server_url, so the retry reaches it.
		ShihuoServer.start(Uri.parse(main.getString(R.string.server_url)).getPort());
		cabbage.errorView.performClick();
		AppTestSupport.await(() -> cabbage.pullDownListView.isShown());
		assertFalse(cabbage.errorView.isShown());
		assertTrue(AppTestSupport.texts(cabbage).contains("坚果礼盒"));
	}
}
