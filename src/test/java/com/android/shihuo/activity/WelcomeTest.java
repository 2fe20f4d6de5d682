/*
 * Checks the three-page welcome pager opened from a home banner. The seed makes every banner link
 * to it, and the dots follow the current page. The start button on the last page leads to the main
 * screen the first time and only closes the pages on a later visit.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.fragment.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The New Year welcome pages, opened by a page/2015welcome link on a home banner. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	private static WelcomeNewYearActivity openFromBanner(MainActivity main) throws Exception {
		// The first fragment of the main screen is the home tab. The banner image's parent is what
		// gets clicked, so the wait also requires that the parent exists.
		IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
		AppTestSupport.await(() -> home.getView().findViewById(R.id.imgContent) != null
				&& home.getView().findViewById(R.id.imgContent).getParent() != null);
		((View) home.getView().findViewById(R.id.imgContent).getParent()).performClick();
		return AppTestSupport.next(main, WelcomeNewYearActivity.class);
	}

	private static int dot(WelcomeNewYearActivity welcome, int i) {
		// Reads back the resource id the dot's drawable was created from, which tells a selected
		// dot from a normal one.
		return shadowOf(((ImageView) welcome.dots[i]).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesHaveDotsAndTheStartButtonOpensTheMainScreenOnce() throws Exception {
		// Every banner links there, so the one showing when tapped does not matter.
		AppTestSupport.seed(seed -> seed.getAsJsonArray("banners").forEach(
				banner -> banner.getAsJsonObject().addProperty("link", "action://page/2015welcome")));
		MainActivity main = AppTestSupport.startApp();
		WelcomeNewYearActivity welcome = openFromBanner(main);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, welcome.dots.length);
		assertEquals(R.drawable.welcome_dot_selected, dot(welcome, 0));
		assertEquals(R.drawable.welcome_dot_normal, dot(welcome, 1));
		// On the first page the start button is either absent or hidden.
		assertFalse(welcome.findViewById(R.id.welcome_start) != null && welcome.findViewById(R.id.welcome_start).isShown());

		// Two swipes to the left reach the last page.
		for (int swipe = 0; swipe < 2; swipe++) {
			AppTestSupport.swipeLeft(pager);
		}
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.welcome_dot_selected, dot(welcome, 2));
		assertEquals(R.drawable.welcome_dot_normal, dot(welcome, 0));
		View start = welcome.findViewById(R.id.welcome_start);
		assertTrue(start.isShown());
		assertTrue(AppTestSupport.texts(welcome).contains("立即体验"));
		start.performClick();
		// The button finishes the pages and starts MainActivity, which next picks up.
		assertTrue(welcome.isFinishing());
		AppTestSupport.next(welcome, MainActivity.class);

		// Seen once already: the button only closes the pages, back to the screen below.
		welcome = openFromBanner(main);
		pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
		// Jumps to the last page without animation, since paging itself was checked above.
		pager.setCurrentItem(2, false);
		welcome.findViewById(R.id.welcome_start).performClick();
		assertTrue(welcome.isFinishing());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}
}
