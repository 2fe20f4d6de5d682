/*
 * Robolectric tests that start the app, open the trial tab and tap a row of its list, then follow
 * the ProductDetailActivity that starts. They check what the page shows from the local server's
 * data. They also follow the apply flow: the login redirect, the profile screen, the reason
 * dialog, binding an account, the server's refusals, and sharing. Some tests change the server's
 * seed through AppTestSupport.seed before the app starts, so the server returns the case under
 * test.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A trial's detail (ProductDetailActivity), opened from the trial tab: what the server gives, the
 * apply button's states, applying with its steps and answers, sharing, and the shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	private MainActivity main;
	private ProductDetailActivity detail;
	/**
	 * The controller is kept so a test can pause and resume the detail, and see the page reload
	 * from the server.
	 */
	private ActivityController<ProductDetailActivity> detailController;

	/** Starts the app (logged in or not) on the trial tab. */
	private void openTab(boolean loggedIn) throws Exception {
		main = AppTestSupport.startApp();
		if (loggedIn) {
			AppTestSupport.login();
		}
		View tab = main.findViewById(R.id.try_tab);
		// The tab is driven by a touch-down event and then a touch-up event, not by performClick.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		PullDownListView list = (PullDownListView) main.findViewById(R.id.listTry);
		// The first load of the list is asynchronous, so rows can only be tapped once the list is
		// visible.
		await(() -> list.getVisibility() == View.VISIBLE);
	}

	/** Taps the trial tab's row and waits for the detail (or its error). */
	private void tapRow(int row) throws Exception {
		// The previous detail is finished before the next row is tapped, so each test works on the
		// newly started detail.
		if (detail != null) {
			detail.finish();
		}
		PullDownListView list = (PullDownListView) main.findViewById(R.id.listTry);
		// The row's view is built from the adapter, and clicking it starts the detail as a tap on
		// the list would.
		list.listView.getAdapter().getView(row, null, list.listView).performClick();
		detailController = AppTestSupport.controller(main, ProductDetailActivity.class);
		detail = detailController.get();
		// Waiting for either the content or the error view lets this one helper serve both good
		// and failed loads.
		await(() -> view(R.id.contentLayout).getVisibility() == View.VISIBLE
				|| view(R.id.load_error).getVisibility() == View.VISIBLE);
	}

	private void open(boolean loggedIn, int row) throws Exception {
		openTab(loggedIn);
		tapRow(row);
	}

	private View view(int id) {
		return detail.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private Button applyButton() {
		return (Button) view(R.id.applyButton);
	}

	private DialogFragment dialog(String tag) {
		AppTestSupport.idle();
		return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Taps apply, once past the profile screen: the user skips it (the product's account is bound). */
	private DialogFragment applyPastTheProfileScreen() {
		// The first tap goes to the profile screen. Skipping it finishes that screen, and the
		// second tap opens the reason dialog. The helper returns null when a different dialog,
		// such as account binding, comes up instead.
		applyButton().performClick();
		UserAuthenticationActivity auth = AppTestSupport.next(detail, UserAuthenticationActivity.class);
		auth.findViewById(R.id.ignore).performClick();
		assertTrue(auth.isFinishing());
		applyButton().performClick();
		return dialog("apply_reason");
	}

	private void submitReason(DialogFragment reason, String text) {
		((EditText) reason.getView().findViewById(R.id.apply_reason_edit)).setText(text);
		reason.getView().findViewById(R.id.apply_reason_confirm).performClick();
	}

	@Test
	public void showsTheTrialAsTheServerGivesItAndTheGuideOnce() throws Exception {
		open(false, 1);
		List<String> texts = AppTestSupport.texts(detail);
		assertTrue(texts.toString(), texts.contains("试用商品") && texts.contains("蓝牙耳机"));
		assertEquals("¥89.0【包邮】", text(R.id.subtitleView));
		assertEquals("限量5", text(R.id.priceView));
		assertEquals("申请12", text(R.id.countView));
		assertEquals("剩余5", text(R.id.originalPriceView));
		assertEquals("卖家已打入保证金：¥890.0", text(R.id.stepThree));
		assertEquals("通过后用搜索助手找到商品下单。", text(R.id.stepOne));
		// from 2 (Tmall), mode 2, goods_type 2 (search assistant)
		assertEquals(R.drawable.ic_detail_tmall,
				shadowOf(((ImageView) view(R.id.imageLeft)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, view(R.id.imageRight).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.headerIcon).getVisibility());
		assertEquals("我要申请", applyButton().getText().toString());
		assertTrue(applyButton().isEnabled());

		// The guide shows on the first detail only. After it is dismissed, a newly opened detail
		// keeps it hidden.
		assertEquals(View.VISIBLE, view(R.id.guideLayout).getVisibility());
		view(R.id.iconKnown).performClick();
		assertEquals(View.GONE, view(R.id.guideLayout).getVisibility());
		tapRow(0);
		assertEquals(View.GONE, view(R.id.guideLayout).getVisibility());
		assertEquals("¥129.0【包邮】", text(R.id.subtitleView));
		assertEquals(R.drawable.ic_detail_taobao,
				shadowOf(((ImageView) view(R.id.imageLeft)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, view(R.id.imageRight).getVisibility());
	}

	@Test
	public void aFailedLoadIsRetriedByATap() throws Exception {
		openTab(false);
		// The port is read from the server URL, so the server restarts on the same address. The
		// finally block restarts it even if an assertion fails.
		int port = Uri.parse(main.getString(R.string.server_url)).getPort();
		ShihuoServer.stop();
		try {
			tapRow(2);
			assertEquals(View.VISIBLE, view(R.id.load_error).getVisibility());
			assertEquals(View.GONE, view(R.id.contentLayout).getVisibility());
		} finally {
			ShihuoServer.start(port);
		}
		// Tapping the error view loads the page again, now from the restarted server.
		view(R.id.load_error).performClick();
		await(() -> view(R.id.contentLayout).getVisibility() == View.VISIBLE);
		assertEquals("全棉四件套", text(R.id.titleView));
		assertEquals("¥199.0", text(R.id.subtitleView));
		assertEquals(R.drawable.ic_detail_jd,
				shadowOf(((ImageView) view(R.id.imageLeft)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aLoggedOutUserIsSentToLogIn() throws Exception {
		open(false, 0);
		view(R.id.iconKnown).performClick();
		applyButton().performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The "from" extra tells the login screen which page sent the user.
		assertEquals("ProductDetailActivity", login.getStringExtra("from"));
	}

	@Test
	public void applyingSendsTheReasonAndShowsApplied() throws Exception {
		open(true, 0);
		view(R.id.iconKnown).performClick();
		// the profile screen asks for the account of the product's source (1: Taobao)
		applyButton().performClick();
		// The intent is only peeked, not taken, so applyPastTheProfileScreen can still take the
		// same profile screen as the next started activity.
		Intent auth = shadowOf(detail).peekNextStartedActivity();
		assertEquals("try", auth.getStringExtra("from"));
		assertEquals(1, auth.getIntExtra("type", 0));
		DialogFragment reason = applyPastTheProfileScreen();
		assertNotNull(reason);

		// A reason of only spaces is refused with a toast, and the dialog stays added.
		submitReason(reason, "  ");
		assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
		assertTrue(reason.isAdded());

		submitReason(reason, "想给家人用");
		// The application is sent asynchronously. The test waits for the button's applied text,
		// and the button is then disabled.
		await(() -> "已申请".equals(applyButton().getText().toString()));
		assertFalse(applyButton().isEnabled());
		assertNull(dialog("apply_reason"));
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast asks "my trials" to refresh, so the record screen can show the new
		// order.
		assertEquals("com.android.shihuo.mytry.refresh", broadcasts.get(broadcasts.size() - 1).getAction());
		DialogFragment tips = dialog("apply_success");
		assertTrue(((TextView) tips.getView().findViewById(R.id.trial_tips_tv)).getText().toString()
				.endsWith("您今天还能申请2件试用商品"));
		tips.getView().findViewById(R.id.tip_to_see_my_trial).performClick();
		assertEquals(TryRecordActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// the server keeps the application: the page shows it when the user comes back
		detailController.pause().resume();
		await(() -> view(R.id.contentLayout).getVisibility() == View.VISIBLE);
		assertEquals("已申请", applyButton().getText().toString());
		assertEquals("申请37", text(R.id.countView));
	}

	@Test
	public void aMissingTaobaoAccountIsBoundBeforeTheReason() throws Exception {
		AppTestSupport.seed(seed -> {
			// The demo user gets no Taobao account but does get a JD account. A second user,
			// copied from the first with another phone, already holds "taken_tb", so binding that
			// name is refused.
			JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject();
			user.addProperty("tb_account", "");
			user.addProperty("jd_account", "jd_demo");
			JsonObject other = user.deepCopy();
			other.addProperty("phone", "13900139000");
			other.addProperty("tb_account", "taken_tb");
			seed.getAsJsonArray("users").add(other);
		});
		open(true, 2);
		view(R.id.iconKnown).performClick();
		applyButton().performClick();
		assertEquals(3, shadowOf(detail).peekNextStartedActivity().getIntExtra("type", 0));
		// With no Taobao account, the binding dialog appears instead of the reason dialog, so the
		// helper finds no reason dialog.
		assertNull(applyPastTheProfileScreen());
		DialogFragment bind = dialog("BandingTaobao");
		EditText account = (EditText) bind.getView().findViewById(R.id.dialog_order_number_edittext);
		account.setText("taken_tb");
		bind.getView().findViewById(R.id.dialog_confirm).performClick();
		await(() -> "该淘宝号已绑定，请绑定其他淘宝账号".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the binding dialog stays open, so the user can enter another account.
		assertTrue(bind.isAdded());
		account.setText("my_tb");
		bind.getView().findViewById(R.id.dialog_confirm).performClick();
		await(() -> "绑定淘宝账号成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(dialog("BandingTaobao"));
		applyButton().performClick();
		assertNotNull(dialog("apply_reason"));
	}

	@Test
	public void eachRefusalOfTheServerIsShown() throws Exception {
		AppTestSupport.seed(seed -> {
			// The seed allows one application a day. It gives the user a JD account for the
			// product in row 2, and changes that product's apply_num so the server refuses it as
			// full.
			seed.getAsJsonObject("settings").addProperty("daily_apply_limit", 1);
			seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("jd_account", "jd_demo");
			seed.getAsJsonArray("try_products").get(2).getAsJsonObject().addProperty("apply_num", 2);
		});
		open(true, 2);
		view(R.id.iconKnown).performClick();
		submitReason(applyPastTheProfileScreen(), "想试试");
		await(() -> "超过申请人数，无法参加试用".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(dialog("apply_reason"));
		assertEquals("我要申请", applyButton().getText().toString());

		tapRow(0);
		applyButton().performClick();
		DialogFragment reason = dialog("apply_reason");
		// The same user applies to this product through the server while the reason dialog is
		// open, so the submit is refused as a duplicate.
		TrialOrders.apply(101); // meanwhile, on another phone
		submitReason(reason, "想试试");
		await(() -> "已经参加了此商品的试用".equals(ShadowToast.getTextOfLatestToast()));

		tapRow(1);
		applyButton().performClick();
		// The application made through TrialOrders used the single daily application, so the
		// server refuses this one for the daily limit and the button stays unapplied.
		submitReason(dialog("apply_reason"), "想试试");
		await(() -> "超过今日申请次数".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("我要申请", applyButton().getText().toString());
	}

	@Test
	public void sharingAnswersThroughTheShareSheet() throws Exception {
		open(false, 0);
		view(R.id.head_bar_share).performClick();
		// Idling lets the share sheet's answer post its toast before it is read.
		AppTestSupport.idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
