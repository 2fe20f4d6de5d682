package com.android.shihuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.AttendanceActivity;
import com.android.shihuo.activity.ProductDetailActivity;
import com.android.shihuo.activity.RebateDetailActivity;
import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.activity.WelcomeNewYearActivity;
import com.android.shihuo.fragment.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** action:// links, from the home banners and topics and as the rules ActionLinkHandler applies. */
@RunWith(RobolectricTestRunner.class)
public class ActionLinkTest {

	private static Intent started(MainActivity main, Class<?> type) {
		// Pops the oldest started intent, so a check made after each link sees only that link's
		// screen.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void bannersAndTopicsOpenTheirLinks() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		ViewPager banners = (ViewPager) main.findViewById(R.id.viewPagerIndexBanner);
		// Links are bound only once the home data has loaded, and a listener on the last topic
		// signals that.
		AppTestSupport.await(() -> main.findViewById(R.id.imgBannerIndex3).hasOnClickListeners());

		// Seed banners: action://good/1/101, good/2/201, page/2015attendance; the tap opens the one showing.
		banners.setCurrentItem(0, false);
		banners.getChildAt(0).performClick();
		started(main, ProductDetailActivity.class);
		// A good link of type 1 sets the trial product id, and type 2 sets the rebate product id,
		// as the next banner shows.
		assertEquals(101, SessionData.getInstance().tryProductId);
		banners.setCurrentItem(1, false);
		banners.getChildAt(1).performClick();
		started(main, RebateDetailActivity.class);
		assertEquals(201, SessionData.getInstance().rebateProductId);
		banners.setCurrentItem(2, false);
		banners.getChildAt(2).performClick();
		started(main, AttendanceActivity.class);

		// Topics: action://tab/1, tab/2, msg/0.
		main.findViewById(R.id.imgBannerIndex1).performClick();
		AppTestSupport.idle();
		// Tab links switch the main pager in place instead of starting a screen; idle lets the
		// switch finish.
		assertEquals(1, pager.getCurrentItem());
		main.findViewById(R.id.imgBannerIndex2).performClick();
		AppTestSupport.idle();
		assertEquals(2, pager.getCurrentItem());
		main.findViewById(R.id.imgBannerIndex3).performClick();
		// The number in a msg link becomes the tab extra.
		assertEquals(0, started(main, MsgActivity.class).getIntExtra("tab", -1));
	}

	@Test
	public void linkRules() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		ActionLinkHandler links = ActionLinkHandler.getInstance();
		// Everything after web/ is passed on unchanged as the url extra, query string included.
		links.handleLink(main, "action://web/http://127.0.0.1/page/sale/301?a=1");
		assertEquals("http://127.0.0.1/page/sale/301?a=1",
				started(main, TaobaoProductDetailactivity.class).getStringExtra("url"));
		// The link may come URL-encoded.
		links.handleLink(main, "action%3A%2F%2Fmsg%2F1");
		// The encoded link is decoded before it is parsed, so it opens tab 1.
		assertEquals(1, started(main, MsgActivity.class).getIntExtra("tab", -1));
		links.handleLink(main, "action://good/2/202");
		started(main, RebateDetailActivity.class);
		assertEquals(202, SessionData.getInstance().rebateProductId);
		links.handleLink(main, "action://page/2015welcome");
		started(main, WelcomeNewYearActivity.class);

		// Links it does not know do nothing.
		for (String link : new String[] {null, "", "http://example.com/", "action://", "action://shop/1",
				"action://page/2016welcome", "action://good/3/1"}) {
			links.handleLink(main, link);
		}
		AppTestSupport.idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, pager.getCurrentItem());

		// Malformed numbers tell the user.
		links.handleLink(main, "action://msg/x");
		// A number that does not parse shows a toast naming the kind of jump that failed, with one
		// message per link kind.
		assertEquals("跳到消息页面失败", ShadowToast.getTextOfLatestToast());
		links.handleLink(main, "action://tab/x");
		assertEquals("切换TAB失败", ShadowToast.getTextOfLatestToast());
		links.handleLink(main, "action://good/1/x");
		assertEquals("跳到商品页面失败", ShadowToast.getTextOfLatestToast());
		links.handleLink(main, "action://msg/%zz");
		// An invalid percent escape shows the generic link-error toast instead.
		assertEquals("link error 1", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
