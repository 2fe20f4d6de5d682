/*
 * Drives the rebate detail screen under Robolectric, starting from the main activity's rebate tab.
 * Helpers open a row's detail, find a dialog fragment's view by tag, type into an input dialog,
 * and read texts and drawable resource ids. Tests that need extra profile fields or changed stock
 * edit the seed with AppTestSupport.seed before the app starts. They then log in and pause and
 * resume the main activity so it fetches the profile before a detail is opened. The tests cover
 * the fields shown from the server, buying and sharing, and each gate on submitting an order
 * number: login, missing source accounts, empty input, a sold-out refusal, and the applied state
 * the server keeps.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.fragment.RebateTabTest;
import com.android.shihuo.session.UserSessionStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * A rebate's detail opened from the rebate tab: what the server gives, going to buy, sharing, and
 * submitting the order number (login, the accounts the product's source needs, refusals).
 */
@RunWith(RobolectricTestRunner.class)
public class RebateDetailTest {

	/** Opens the detail of the rebate tab's row at position and closes the first-use guide. */
	static ActivityController<RebateDetailActivity> openDetail(MainActivity main, int position) throws Exception {
		// The tab shows the rebate list, whose rows arrive asynchronously, so the next await polls
		// until there are more than position rows (at least one for position 0).
		AppTestSupport.tap(main.findViewById(R.id.rebate_tab));
		ListView list = RebateTabTest.list(main);
		AppTestSupport.await(() -> RebateTabTest.rows(list) > position);
		RebateTabTest.row(list, position).performClick();
		// Takes the RebateDetailActivity started by the row click as a controller, so callers can
		// pause and resume it to make it fetch again.
		ActivityController<RebateDetailActivity> detail = AppTestSupport.controller(main, RebateDetailActivity.class);
		View content = detail.get().findViewById(R.id.rebate_content);
		// The content view becomes visible only once the detail has been fetched, so every caller
		// sees the server's fields before it asserts anything.
		AppTestSupport.await(() -> content.getVisibility() == View.VISIBLE);
		detail.get().findViewById(R.id.iconKnown).performClick();
		return detail;
	}

	/**
	 * Idles the looper first so pending show and dismiss transactions are committed. A missing
	 * fragment or one being removed gives null, which lets tests assert that a dialog was
	 * dismissed.
	 */
	static View dialog(FragmentActivity activity, String tag) {
		AppTestSupport.idle();
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment == null || fragment.isRemoving() ? null : fragment.getView();
	}

	/** Types into the input dialog shown under tag and confirms. */
	static void enter(FragmentActivity activity, String tag, String text) {
		// If no dialog is shown under tag, this is null and the next line throws, failing the
		// test.
		View dialog = dialog(activity, tag);
		((EditText) dialog.findViewById(R.id.dialog_order_number_edittext)).setText(text);
		dialog.findViewById(R.id.dialog_confirm).performClick();
	}

	/**
	 * Reads the TextView with this id as a plain string.
	 */
	static String text(FragmentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric's shadow records the resource id a drawable was created from, so badges can be
	 * compared with R.drawable constants. It takes a view root, such as a decor view.
	 */
	static int drawable(View activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The seed's demo user with every profile field filled in (nothing more to ask for). */
	static void completeDemoUser(JsonObject seed) {
		// Edits the first user in the seed's users array in place. With jd_account and qq set,
		// tapping apply goes straight to the order-number dialog rather than to the account
		// prompts tested in the last test.
		JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject();
		user.addProperty("jd_account", "demo_jd");
		user.addProperty("qq", "10001");
	}

	@Test
	public void theDetailAsTheServerGivesItThenBuyAndShare() throws Exception {
		// Row 0 is rebate 201, a Taobao product, as the badge and the buy URL below show.
		RebateDetailActivity detail = openDetail(AppTestSupport.startApp(), 0).get();
		assertEquals("5.0折包邮", text(detail, R.id.rebate_title));
		assertEquals("运动跑鞋", text(detail, R.id.rebate_subtitle));
		assertEquals("199.0", text(detail, R.id.rebate_price));
		// The discounted price is the list price at 5.0折: 199.0 × 0.5 = 99.5.
		assertEquals("99.5", text(detail, R.id.discountView));
		assertEquals("轻量缓震，日常跑步。", text(detail, R.id.rebate_count));
		assertEquals("提交订单号", text(detail, R.id.rebate_apply));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.taobaoButton).getVisibility());
		View root = detail.getWindow().getDecorView();
		assertEquals(R.drawable.ic_detail_taobao, drawable(root, R.id.badgeImage));
		// For this product the header icon and image container stay hidden. Row 1 in the sold-out
		// test shows both.
		assertEquals(View.GONE, detail.findViewById(R.id.headerIcon).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.imageContainer).getVisibility());

		// Buying opens the shop page with the URL, a module of "rebate" and the product id as
		// extras, which TaobaoProductDetailTest relies on.
		detail.findViewById(R.id.taobaoButton).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(TaobaoProductDetailactivity.class.getName(), buy.getComponent().getClassName());
		assertTrue(buy.getStringExtra("url").endsWith("/page/rebate/201"));
		assertEquals("rebate", buy.getStringExtra("module"));
		assertEquals(201, buy.getIntExtra("product_id", 0));

		detail.findViewById(R.id.head_bar_share).performClick();
		AppTestSupport.idle();
		// Besides the toast, the share text is read from the first log entry under the
		// "OnekeyShare" tag. It is built from the subtitle and title shown above.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
		assertTrue(shared, shared.contains("\"运动跑鞋\"已加入\"试货\"超级返利，5.0折好便宜"));
	}

	@Test
	public void submittingTheOrderNumber() throws Exception {
		// The seed is edited before startMain, so the server starts with the completed demo user.
		AppTestSupport.seed(RebateDetailTest::completeDemoUser);
		ActivityController<MainActivity> main = AppTestSupport.startMain();
		RebateDetailActivity loggedOut = openDetail(main.get(), 0).get();
		// logged out: sent to log in
		loggedOut.findViewById(R.id.rebate_apply).performClick();
		Intent login = shadowOf(loggedOut).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("RebateDetailActivity", login.getStringExtra("from"));
		loggedOut.finish();

		// logged in and back on the main screen (which fetches the profile)
		AppTestSupport.login();
		main.pause().resume();
		AppTestSupport.settle();
		ActivityController<RebateDetailActivity> controller = openDetail(main.get(), 0);
		RebateDetailActivity detail = controller.get();
		detail.findViewById(R.id.rebate_apply).performClick();
		// an empty number is refused in the dialog
		enter(detail, "DialogSubmitOrder", "  ");
		assertEquals("请填写订单号", ShadowToast.getTextOfLatestToast());
		assertNotNull(dialog(detail, "DialogSubmitOrder"));

		// A valid number closes the dialog and switches the button label to the submitted state.
		enter(detail, "DialogSubmitOrder", "201502140001");
		AppTestSupport.await(() -> "提交订单成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(dialog(detail, "DialogSubmitOrder"));
		assertEquals("已提交订单号", text(detail, R.id.rebate_apply));
		// the server keeps it: fetched again, the product is still applied for, and a tap opens my rebates
		controller.pause().resume();
		AppTestSupport.await(() -> detail.contentView.getVisibility() == View.VISIBLE);
		assertEquals("已提交订单号", text(detail, R.id.rebate_apply));
		// Once applied, the same button opens RebateRecordActivity instead of the dialog.
		detail.findViewById(R.id.rebate_apply).performClick();
		assertEquals(RebateRecordActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soldOutProductAndServerRefusals() throws Exception {
		AppTestSupport.seed(seed -> {
			completeDemoUser(seed);
			// Products index 1 is rid 202. With stock 0, the server refuses the order number.
			seed.getAsJsonArray("rebate_products").get(1).getAsJsonObject().addProperty("stock", 0);
		});
		ActivityController<MainActivity> main = AppTestSupport.startMain();
		AppTestSupport.login();
		main.pause().resume();
		AppTestSupport.settle();
		RebateDetailActivity detail = openDetail(main.get(), 1).get();
		// rid 202: Tmall, searched for with the assistant, none left
		View root = detail.getWindow().getDecorView();
		assertEquals(R.drawable.ic_detail_tmall, drawable(root, R.id.badgeImage));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.headerIcon).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imageContainer).getVisibility());
		// This product has no buy button; it is found through the search assistant instead.
		assertEquals(View.GONE, detail.findViewById(R.id.taobaoButton).getVisibility());

		detail.findViewById(R.id.rebate_apply).performClick();
		enter(detail, "DialogSubmitOrder", "201502140002");
		AppTestSupport.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the dialog stays open and the button keeps its unsubmitted label.
		assertNotNull(dialog(detail, "DialogSubmitOrder"));
		assertEquals("提交订单号", text(detail, R.id.rebate_apply));
	}

	@Test
	public void theAccountsTheSourceNeedsAreAskedFor() throws Exception {
		AppTestSupport.seed(seed -> {
			JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject();
			// An empty Taobao account with a JD account set: Taobao products need the missing
			// account, JD ones do not.
			user.addProperty("tb_account", "");
			user.addProperty("jd_account", "demo_jd");
			// A second user, told apart by its phone, holds "taken_tb", so binding that name is
			// refused as already bound.
			JsonObject other = user.deepCopy();
			other.addProperty("phone", "13900139000");
			other.addProperty("tb_account", "taken_tb");
			seed.getAsJsonArray("users").add(other);
		});
		ActivityController<MainActivity> controller = AppTestSupport.startMain();
		MainActivity main = controller.get();
		AppTestSupport.login();
		controller.pause().resume();
		AppTestSupport.settle();
		// a Taobao product and a profile without a Taobao account: the profile screen asks for it
		RebateDetailActivity taobao = openDetail(main, 0).get();
		taobao.findViewById(R.id.rebate_apply).performClick();
		Intent auth = shadowOf(taobao).getNextStartedActivity();
		assertEquals(UserAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
		assertEquals("rebate", auth.getStringExtra("from"));
		// type 1 marks a Taobao source; UserAuthenticationTest sees 3 for a JD trial.
		assertEquals(1, auth.getIntExtra("type", 0));

		// a JD product once the profile screen was skipped: the Taobao account is asked for in a dialog
		UserSessionStore.saveIgnoreAuthTime(taobao);
		taobao.finish();
		// Row 2 is the JD product, as its badge confirms.
		RebateDetailActivity jd = openDetail(main, 2).get();
		assertEquals(R.drawable.ic_detail_jd, drawable(jd.getWindow().getDecorView(), R.id.badgeImage));
		jd.findViewById(R.id.rebate_apply).performClick();
		enter(jd, "BandingTaobao", "taken_tb");
		AppTestSupport.await(() -> "该淘宝号已绑定，请绑定其他淘宝账号".equals(ShadowToast.getTextOfLatestToast()));
		enter(jd, "BandingTaobao", "my_tb");
		AppTestSupport.await(() -> "绑定淘宝账号成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(dialog(jd, "BandingTaobao"));
		// bound: the next tap asks for the order number
		jd.findViewById(R.id.rebate_apply).performClick();
		assertNotNull(dialog(jd, "DialogSubmitOrder"));
	}
}
