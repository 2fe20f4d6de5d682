/*
 * Starts the app against the local test server and checks the home tab: banners and their dots,
 * the carousel's timing and wrap-around, category icons, paging of the special-sale list, and
 * retry after a failed refresh. moreSales changes the seed before startApp and home waits for the
 * first load. frames and the gesture helpers advance the main looper's clock, so each test keeps
 * the order seed, start, wait, act. The counts asserted follow from ten sales per page and the six
 * seeded sales plus the added copies.
 */
package com.android.shihuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.CabbagePriceActivity;
import com.android.shihuo.server.ShihuoServer;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The home tab: banners, topics, categories and the special-sale list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/** Seeds count more special sales (copies of the six, named 特卖0...) for the next start. */
	static void moreSales(int count) throws Exception {
		AppTestSupport.seed(seed -> {
			JsonArray sales = seed.getAsJsonArray("special_sales");
			for (int i = 0; i < count; i++) {
				// Copies cycle through the six seeded sales, each with a new iid from 400. For
				// example, count 8 adds 特卖0 to 特卖7 as copies of sales 0 to 5 and then 0 and 1,
				// fourteen sales in all.
				JsonObject sale = sales.get(i % 6).getAsJsonObject().deepCopy();
				sale.addProperty("iid", 400 + i);
				sale.addProperty("name", "特卖" + i);
				sales.add(sale);
			}
		});
	}

	static IndexFragment home(MainActivity main) throws Exception {
		IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
		// The home tab is the first fragment. It counts as loaded once the loading view is gone
		// and at least one banner has arrived.
		AppTestSupport.await(() -> home.loadingView.getVisibility() == View.GONE && home.banners.size() > 0);
		return home;
	}

	static void frames(long millis) {
		// Advances the main looper's clock by millis and runs whatever falls due, letting scrolls,
		// animations and posted tasks finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Scrolls the list to its last product and drags there, as a finger does, then lets it settle. */
	public static void scrollToEnd(ListView list) {
		// The list counts two rows besides the products (ten sales give a count of twelve), so
		// count - 2 is taken as the last product's position.
		list.setSelection(list.getCount() - 2);
		frames(100);
		long t = SystemClock.uptimeMillis();
		// A press, two moves of 100 px upward each and a release at 500 ms make a finger drag. The
		// frames that follow let the fling and any load request settle.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 100, 0));
		frames(1000);
	}

	private static int resOf(View view) {
		// Returns the resource id the view's background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeShowsBannersTopicsAndTheFirstTenSales() throws Exception {
		// Eight extra sales make fourteen, so the first page holds ten and more remain.
		moreSales(8);
		MainActivity main = AppTestSupport.startApp();
		IndexFragment home = home(main);
		String base = main.getString(R.string.server_url);
		assertEquals(3, home.bannerPager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) home.listView.findViewById(R.id.boxBannerDot);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.indicator_current, resOf(dots.getChildAt(0)));
		assertEquals(R.drawable.indicator, resOf(dots.getChildAt(1)));
		NetworkImageView firstBanner = (NetworkImageView) home.bannerViews.get(0).findViewById(R.id.imgContent);
		// Banner images are served from the server's base address, so each URL is checked against
		// it.
		assertEquals(base + "img/e74c3c.png", firstBanner.getImageURL());
		assertEquals(base + "img/9b59b6.png", home.bannerImage1.getImageURL());
		assertEquals(base + "img/1abc9c.png", home.bannerImage2.getImageURL());
		assertEquals(base + "img/e67e22.png", home.bannerImage3.getImageURL());

		assertEquals(10, SessionData.getInstance().specialSaleList.size());
		ListView list = home.listView.listView;
		// Ten sales plus the two other rows.
		assertEquals(10 + 2, list.getCount());
		assertTrue(AppTestSupport.texts(main).contains("俏佳人"));
		// Brings the first sale into view so that its texts are among those collected.
		list.setSelection(1);
		frames(100);
		List<String> texts = AppTestSupport.texts(main);
		assertTrue(texts.contains("连衣裙"));
		assertTrue(texts.contains("4.0折"));
	}

	@Test
	public void bannersAdvanceByThemselvesAndWrapAround() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		IndexFragment home = home(main);
		ViewGroup dots = (ViewGroup) home.listView.findViewById(R.id.boxBannerDot);
		// No touch has been made, so reaching page 1 shows that the carousel advanced on its own
		// and that the dots and bannerTitle followed it.
		waitFor(() -> home.bannerPager.getCurrentItem() == 1);
		assertEquals(R.drawable.dot_selected, resOf(dots.getChildAt(1)));
		assertEquals(R.drawable.dot, resOf(dots.getChildAt(0)));
		assertEquals("action://good/2/201", home.bannerTitle);
		// The user swipes the banner (not the tabs) to the last one; the carousel goes on from there.
		frames(1000);
		int[] at = new int[2];
		home.bannerPager.getLocationInWindow(at);
		// Touches go to the decor view at the banner's vertical centre, so the window routes them
		// as it would a real finger's.
		int y = at[1] + home.bannerPager.getHeight() / 2;
		View window = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		// Moves from x 260 down to 20 in steps of 40: seven events between t + 40 and t + 280, a
		// 280 px drag to the left.
		for (int x = 260; x >= 20; x -= 40) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, y, 0));
		assertEquals(2, home.bannerPager.getCurrentItem());
		// The main pager is still on the home tab, so the swipe went only to the banner pager.
		assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
		// From the last banner, page 2, the carousel wraps round to page 0.
		waitFor(() -> home.bannerPager.getCurrentItem() == 0);
		assertEquals(R.drawable.dot_selected, resOf(dots.getChildAt(0)));
		assertEquals("action://good/1/101", home.bannerTitle);
	}

	/** The carousel's timer ticks every 3 s and skips the tick after a page change: up to 6 s a step. */
	private static void waitFor(AppTestSupport.Condition condition) throws InterruptedException {
		// A 15 s deadline covers two steps of up to 6 s each with room to spare. Each poll runs
		// pending work and then sleeps 20 ms of real time.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("the banners did not move");
			}
			AppTestSupport.idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void categoryIconsOpenTheirCategory() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		int[] icons = {R.id.imgCategoryVegetable, R.id.imgCategoryFruit, R.id.imgCategoryMeat,
				R.id.imgCategorySeafood, R.id.imgCategoryMilk, R.id.imgCategorySnack};
		// The type doubles for each icon in order: 1, 2, 4, 8, 16 and 32 for the six icons.
		int type = 1;
		for (int icon : icons) {
			main.findViewById(icon).performClick();
			// Each click should start CabbagePriceActivity. getNextStartedActivity consumes the
			// intent, so each icon's start is read fresh.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(CabbagePriceActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(type, intent.getIntExtra("type", 0));
			type *= 2;
		}
	}

	@Test
	public void salesLoadTenMoreAtTheEndUntilTheLastPage() throws Exception {
		// Seventeen extra sales make 23: pages of 10, 10 and 3, so the index reaches 3 and loading
		// stops after the short page.
		moreSales(17);
		MainActivity main = AppTestSupport.startApp();
		IndexFragment home = home(main);
		ListView list = home.listView.listView;
		View backToTop = home.getView().findViewById(R.id.backToTopView);
		assertFalse(backToTop.isShown());

		scrollToEnd(list);
		AppTestSupport.await(() -> SessionData.getInstance().specialSaleList.size() == 20);
		// In this test specialSaleIndex matches the number of pages loaded: 2 at twenty sales, 3
		// at twenty-three.
		assertEquals(2, SessionData.getInstance().specialSaleIndex);
		scrollToEnd(list);
		AppTestSupport.await(() -> SessionData.getInstance().specialSaleList.size() == 23);
		assertEquals(3, SessionData.getInstance().specialSaleIndex);
		assertFalse(home.loadMoreEnabled);

		// At the end nothing more is asked for; the button takes the list back to the top.
		scrollToEnd(list);
		// Idling lets any request from the third scroll run, so an unchanged size of 23 shows that
		// none was made.
		AppTestSupport.idle();
		assertEquals(23, SessionData.getInstance().specialSaleList.size());
		assertTrue(AppTestSupport.texts(main).contains("没有更多了"));
		assertTrue(home.emptyView.isShown());
		// The row just above the end row names 特卖16, the last copy added.
		assertEquals("特卖16", ((TextView) list.getChildAt(list.getChildCount() - 2)
				.findViewById(R.id.listitem_baicai_name)).getText().toString());
		assertTrue(backToTop.isShown());
		backToTop.performClick();
		// Two seconds of frames let the smooth scroll to the top finish, after which the button
		// hides again.
		frames(2000);
		assertEquals(0, list.getFirstVisiblePosition());
		assertFalse(backToTop.isShown());
	}

	@Test
	public void aFailedRefreshShowsRetryWhichReloads() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		IndexFragment home = home(main);
		// With the server stopped, the pull-to-refresh request fails.
		ShihuoServer.stop();
		// Pull the list down from its top (over the banners) and let go.
		View pull = home.listView;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Eight moves from y 150 to 500 pull 400 px down from the first touch at 100, released at
		// t + 60.
		for (int y = 150; y <= 500; y += 50) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 500, 0));
		AppTestSupport.await(() -> home.retryView.isShown());
		assertFalse(home.listView.isShown());
		assertTrue(AppTestSupport.texts(main).contains("加载失败，点击重试"));

		// Restarts on the port from the app's server_url so the app's requests reach the server
		// again.
		ShihuoServer.start(Uri.parse(main.getString(R.string.server_url)).getPort());
		home.retryView.performClick();
		AppTestSupport.await(() -> home.listView.isShown());
		assertFalse(home.retryView.isShown());
		// No extra sales were seeded, so the reload brings back just the six seeded ones.
		assertEquals(6, SessionData.getInstance().specialSaleList.size());
		assertTrue(AppTestSupport.texts(main).contains("俏佳人"));
	}
}
