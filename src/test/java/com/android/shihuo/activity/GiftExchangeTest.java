package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The balance exchange page ("余额兑现") opened from the user centre: the address the server gives
 * loaded in the web view, its refresh and back buttons and the back key, and the login prompt once
 * the user has logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeTest {

	@Test
	public void theServersExchangePageWithItsButtons() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.startMain();
		AppTestSupport.login();
		main.pause().resume();
		AppTestSupport.tap(main.get().findViewById(R.id.user_center_tab));
		main.get().findViewById(R.id.btn_go).performClick();
		main.get().findViewById(R.id.duiba).performClick();
		ActivityController<GiftExchangeFragment> controller = AppTestSupport.controller(main.get(), GiftExchangeFragment.class);
		GiftExchangeFragment page = controller.get();
		assertEquals("余额兑现", ((TextView) page.findViewById(R.id.title_text_b)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.gift_webview);
		ShadowWebView shadow = shadowOf(web);
		AppTestSupport.await(() -> shadow.getLastLoadedUrl() != null);
		int uid = ShihuoServer.uidOfPhone(AppTestSupport.PHONE);
		assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("/page/duiba?uid=" + uid + "&code="));
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.gift_login_layout).getVisibility());

		page.findViewById(R.id.gift_web_refresh).performClick();
		assertEquals(1, shadow.getReloadInvocations());

		// a link in the page opens in the web view; the back button and the back key go back through it
		String first = shadow.getLastLoadedUrl();
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, first + "&item=1");
		assertEquals(first + "&item=1", shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory(first); // the web view's history of the two pages
		shadow.pushEntryToHistory(first + "&item=1");
		page.findViewById(R.id.gift_web_back).performClick();
		assertEquals(1, shadow.getGoBackInvocations());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("点击左上角关闭该窗口", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.title_back_b).performClick();
		assertEquals(true, page.isFinishing());
	}

	@Test
	public void loggedOutThePageAsksForLogin() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.startMain();
		AppTestSupport.login();
		main.pause().resume();
		AppTestSupport.tap(main.get().findViewById(R.id.user_center_tab));
		main.get().findViewById(R.id.duiba).performClick();
		ActivityController<GiftExchangeFragment> controller = AppTestSupport.controller(main.get(), GiftExchangeFragment.class);
		GiftExchangeFragment page = controller.get();
		// logged out elsewhere (as the logout does), then back on the page
		UserSessionStore.clearUserInfo(page);
		SessionData.getInstance().clearLists();
		controller.pause().resume();
		assertEquals(View.GONE, page.findViewById(R.id.gift_webview).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.gift_login_layout).getVisibility());
		page.findViewById(R.id.btn_do_login).performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("GiftExchangeFragment", login.getStringExtra("from"));
	}
}
