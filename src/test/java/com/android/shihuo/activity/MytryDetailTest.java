/*
 * Robolectric tests that open a trial order's detail for each order status and use its buttons and
 * dialogs. Each test checks the screen and also the order's status on the server through
 * TrialOrders.status. Before each test, nine orders are set up across the statuses by the server's
 * own steps, and "my trials" is opened. Then open(page, row) shows one detail at a time and closes
 * the one before it. Dialog fragments are looked up by tag after the main looper idles. Server
 * replies come asynchronously, so the tests wait for a toast or a status.
 */
package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.R;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.server.ShihuoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A trial order's detail (MytryDetailActivity), opened from "my trials": the step of each status
 * the server gives, the deadline counting down, the order number, giving up, confirming receipt,
 * the refund (shared or asked for) and the appeal.
 */
@RunWith(RobolectricTestRunner.class)
public class MytryDetailTest {

	private final TrialOrders orders = new TrialOrders();
	/**
	 * Kept so close() can take the open detail through pause, stop and destroy. It stays null
	 * until the first open.
	 */
	private ActivityController<MytryDetailActivity> controller;
	private MytryDetailActivity detail;

	/**
	 * Orders of the demo user, newest first on the "in progress" page: 5009 waiting for review (10),
	 * 5006 refund asked (41), 5004 received (40), 5003 number refused (22), 5002 to receive (30), 5001
	 * to buy (20); refunded: 5005 (43); failed: 5008 given up (50), 5007 appeal refused (44).
	 */
	@Before
	public void orders() throws Exception {
		TrialOrders.seedProducts(6);
		orders.start();
		// Eight applications create orders 5001 to 5008. Order 5009 is applied only after every
		// review, so it stays "waiting for review" and is the newest row.
		for (int gid : new int[] { 101, 102, 103, 111, 112, 113, 114, 115 }) {
			TrialOrders.apply(gid);
		}
		// The first review moves the waiting orders to "to buy" (20), which allows order numbers
		// to be submitted.
		TrialOrders.review();
		TrialOrders.submitOrderNum(5002, "20150301002");
		// The next review refuses this number, which leaves 5003 at 22.
		TrialOrders.submitOrderNum(5003, "abc");
		for (int goid = 5004; goid <= 5006; goid++) {
			// goid % 10 gives the order's last digit, so 5004 submits "20150301004".
			TrialOrders.submitOrderNum(goid, "2015030100" + goid % 10);
		}
		// This review accepts the valid numbers (status 30) and refuses "abc". Only accepted
		// orders can then be confirmed as received (40).
		TrialOrders.review();
		for (int goid = 5004; goid <= 5006; goid++) {
			TrialOrders.confirm(goid);
		}
		// 5005 is refunded by the following review (43). 5006 asks for its refund only after that
		// review, so it stays at 41.
		TrialOrders.payBack(5005);
		TrialOrders.review();
		TrialOrders.payBack(5006);
		TrialOrders.step(cb -> TryApi.submitAppeal(orders.main, 5007, "没收到", (com.android.shihuo.api.ApiCallback) cb));
		TrialOrders.step(cb -> TryApi.cancelOrder(orders.main, 5008, cb));
		TrialOrders.apply(116);
		orders.openMyTrials();
		// The first page is read here, before any test opens one of its rows.
		orders.rows(0);
	}

	@After
	public void close() {
		// The null check lets the @After run even when a test never opened a detail. open() also
		// calls this method, so earlier details are torn down before the next is shown.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private void open(int page, int row) throws Exception {
		close();
		// Page 0 is shown by default. The other pages are reached by tapping their tab, and their
		// rows are read before one is opened.
		if (page > 0) {
			orders.record.findViewById(page == 1 ? R.id.finished_try_record : R.id.failed_try_record).performClick();
			orders.rows(page);
		}
		controller = orders.openOrder(page, row);
		detail = controller.get();
	}

	private View view(int id) {
		return detail.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	private DialogFragment dialog(String tag) {
		// Idling the looper first commits any pending fragment transaction, so a dismissed dialog
		// is looked up as null.
		AppTestSupport.idle();
		return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private void type(DialogFragment dialog, int edit, int confirm, String text) {
		((EditText) dialog.getView().findViewById(edit)).setText(text);
		dialog.getView().findViewById(confirm).performClick();
	}

	private void awaitToast(String text) throws InterruptedException {
		// Server replies arrive asynchronously, so this polls until the latest toast has the
		// expected text.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void eachStatusShowsItsStepAndTheDeadlineCountsDown() throws Exception {
		open(0, 0); // 10
		assertEquals("申请已提交，等待审核", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.valid_step_layout12) && shown(R.id.valid_step_layout15));
		assertEquals("等待审核结果", text(R.id.qualify_notice_text));
		assertTrue(shown(R.id.cancel_button));
		String left = text(R.id.expire_countdown_text);
		// The pattern accepts either a full minute or any number of seconds under it, so a tick
		// between opening and reading does not fail the test.
		assertTrue(left, left.matches("剩余：0分\\d+秒|剩余：1分0秒"));
		// Three seconds on the main looper let the countdown tick at least once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		String counted = text(R.id.expire_countdown_text);
		assertNotEquals(left, counted);
		// The test checks that pause and resume keep the counted value instead of restarting the
		// countdown.
		controller.pause().resume(); // back on the page, the countdown goes on and does not start over
		assertEquals(counted, text(R.id.expire_countdown_text));

		open(0, 1); // 41
		assertEquals("返款申请已提交，等待审核", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.refund_panel) && shown(R.id.valid_step_layout41));
		assertEquals("返款申请中", text(R.id.refund_button));
		assertFalse(view(R.id.refund_button).isEnabled());
		assertEquals(View.INVISIBLE, view(R.id.cancel_button).getVisibility());

		open(0, 2); // 40
		assertEquals("申请返款", text(R.id.refund_button));
		assertTrue(view(R.id.refund_button).isEnabled());
		assertEquals("申请返款", text(R.id.payback_notice_text));
		assertEquals("剩余：6天", text(R.id.expire_countdown_text));

		open(0, 3); // 22
		assertEquals("订单号未通过审核，请在期限内重新提交", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.valid_step_layout22) && shown(R.id.submit_order_again_button));

		open(0, 4); // 30
		assertTrue(shown(R.id.valid_step_layout24) && shown(R.id.valid_step_layout31));
		assertEquals("确认收货并好评", text(R.id.receive_notice_text));

		open(0, 5); // 20
		assertTrue(shown(R.id.valid_step_layout14) && shown(R.id.valid_step_layout21));
		assertEquals("提交订单号", text(R.id.submit_order_button));
		assertEquals("购买后提交订单号", text(R.id.ordernum_notice_text));
		assertEquals("剩余：1天", text(R.id.expire_countdown_text));

		open(1, 0); // 43
		assertEquals("已返款到账户余额", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.valid_step_layout51));
		assertFalse(shown(R.id.expire_countdown_text));
		// Enabled state is checked along with the text, because a refunded order must not be able
		// to ask again.
		assertFalse(view(R.id.refund_button).isEnabled()); // refunded: nothing more to ask for

		open(2, 0); // 50
		assertEquals("已取消申请", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.valid_step_layout11));
		open(2, 1); // 44
		assertEquals("申诉未通过", text(R.id.product_steps_hint));
		assertTrue(shown(R.id.valid_step_layout43));
	}

	@Test
	public void theOrderNumberIsSubmittedAndEdited() throws Exception {
		open(0, 5); // 5001, to buy
		view(R.id.submit_order_button).performClick();
		DialogFragment submit = dialog("DialogSubmitOrder");
		// A single space counts as an empty number. The toast is checked without waiting, because
		// the check happens right away.
		type(submit, R.id.dialog_order_number_edittext, R.id.dialog_confirm, " ");
		assertEquals("请填写订单号", ShadowToast.getTextOfLatestToast());
		type(submit, R.id.dialog_order_number_edittext, R.id.dialog_confirm, "20150301111");
		awaitToast("提交订单成功");
		assertNull(dialog("DialogSubmitOrder"));
		assertEquals("订单号已提交审核，若订单号错误仍可及时修改", text(R.id.submit_order_hint));
		assertEquals("修改订单号", text(R.id.submit_order_button));
		// 21 means the number is submitted and awaits review. The later review moves it to 30, as
		// shown for 5003.
		assertEquals(21, TrialOrders.status(5001));

		open(0, 3); // 5003, its number refused
		view(R.id.submit_order_again_button).performClick();
		DialogFragment edit = dialog("DialogSubmitOrderAgain");
		EditText number = (EditText) edit.getView().findViewById(R.id.dialog_order_number_edittext);
		// The dialog opens already holding the refused number.
		assertEquals("abc", number.getText().toString());
		type(edit, R.id.dialog_order_number_edittext, R.id.dialog_confirm, "20150301333");
		awaitToast("修改订单成功");
		assertEquals(21, TrialOrders.status(5003));
		TrialOrders.review();
		assertEquals(30, TrialOrders.status(5003));

		// the buying time runs out while the page is open: the server refuses the number
		open(0, 5);
		// The server clock moves three days past the one day left to buy, so the server refuses
		// the number although the screen still offers the dialog.
		ShihuoServer.advanceClock(3 * 24 * 3600);
		view(R.id.submit_order_button).performClick();
		type(dialog("DialogSubmitOrder"), R.id.dialog_order_number_edittext, R.id.dialog_confirm, "20150301555");
		awaitToast("当前步骤不能提交订单号");
	}

	@Test
	public void comingBackFromTheShopAtStatus20OpensTheOrderNumberDialog() throws Exception {
		open(0, 5); // 5001, to buy
		assertTrue(view(R.id.buy_button1).isShown());
		view(R.id.buy_button1).performClick(); // 去购买
		ShadowActivity.IntentForResult shop = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(TaobaoProductDetailactivity.class.getName(), shop.intent.getComponent().getClassName());
		assertNull(dialog("DialogSubmitOrder"));
		// The shop page returns RESULT_CANCELED, and that return alone opens the order-number
		// dialog.
		shadowOf(detail).receiveResult(shop.intent, Activity.RESULT_CANCELED, null);
		assertTrue(dialog("DialogSubmitOrder").getDialog().isShowing());
	}

	@Test
	public void givingUpCancelsTheOrderAndMyTrialsReloads() throws Exception {
		open(0, 0); // 5009, waiting for review
		view(R.id.cancel_button).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否放弃本商品试用资格", shadowOf(ask).getMessage().toString());
		// On this dialog the positive button keeps the order. The negative button, used next,
		// gives up the trial.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 按错了
		assertFalse(detail.isFinishing());
		view(R.id.cancel_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitToast("取消成功");
		assertTrue(detail.isFinishing());
		assertEquals(50, TrialOrders.status(5009));
		// The in-progress page held six orders. Without 5009 it lists five, plus the footer.
		await(() -> orders.list(0).listView.getCount() == 5 + 1);
	}

	@Test
	public void confirmingReceiptOpensTheOrderPageAndTellsTheServer() throws Exception {
		open(0, 4); // 5002, to receive
		String base = detail.getString(R.string.server_url);
		view(R.id.goto_buy_button).performClick(); // 去评价
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(TaobaoProductDetailactivity.class.getName(), page.getComponent().getClassName());
		// The page URL is the server base, then "page/uc/", then the product's gid (102).
		assertEquals(base + "page/uc/102", page.getStringExtra("url"));
		final Object[] visits = new Object[1];
		// The wrapper keeps the server's reply so it can be checked after the step ends, and still
		// passes success and errors to the step's callback.
		TrialOrders.step(cb -> TryApi.reportUcLinkVisit(orders.main, 5002, new com.android.shihuo.api.ApiCallback() {
			public void onSuccess(Object data) {
				visits[0] = data;
				cb.onSuccess(data);
			}

			public void onError(String... messages) {
				cb.onError(messages);
			}
		}));
		// The number in the reply is printed as a double, so the expected text ends in ".0".
		assertEquals("{visits=2.0}", String.valueOf(visits[0]));

		view(R.id.show_evaluate_button).performClick(); // 我已评价
		// The primary button only closes the dialog and starts nothing. The secondary button opens
		// the order page again and confirms receipt.
		dialog("DialogShowEvaluate").getView().findViewById(R.id.shihuo_button_primary).performClick();
		assertNull(dialog("DialogShowEvaluate"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		view(R.id.show_evaluate_button).performClick();
		dialog("DialogShowEvaluate").getView().findViewById(R.id.shihuo_button_secondary).performClick();
		assertEquals(base + "page/uc/102", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
		// The confirmation is asynchronous, so the test waits until the session's current item
		// reaches 40 before reading the server's status.
		await(() -> com.android.shihuo.SessionData.getInstance().myTryItem.getStatus() == 40);
		assertEquals(40, TrialOrders.status(5002));
		// back on the page, the next step: the refund
		controller.pause().resume();
		assertTrue(shown(R.id.valid_step_layout41));
		assertEquals("申请返款", text(R.id.refund_button));
	}

	@Test
	public void aShareAsksForTheRefundItself() throws Exception {
		// Confirming first puts 5002 at 40, so the detail opens on the refund step.
		TrialOrders.confirm(5002); // product 102 must be shared before its refund
		open(0, 4);
		view(R.id.refund_button).performClick();
		DialogFragment refund = dialog("DialogApplyMoney");
		refund.getView().findViewById(R.id.user_mobile_layout).performClick(); // 取消
		assertNull(dialog("DialogApplyMoney"));
		view(R.id.refund_button).performClick();
		refund = dialog("DialogApplyMoney");
		// Asking for a refund directly is refused until the product has been shared.
		refund.getView().findViewById(R.id.account_button).performClick();
		assertEquals("请分享后再申请返款", ShadowToast.getTextOfLatestToast());
		refund.getView().findViewById(R.id.user_confirm).performClick(); // 分享试用
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// A share to WeChat Moments asks for the refund by itself and closes the share dialog. The
		// order moves to 41.
		share.findViewById(R.id.dialog_share_wx_moment).performClick();
		awaitToast("分享成功，已自动申请返款");
		assertFalse(share.isShowing());
		assertEquals("返款申请中", text(R.id.refund_button));
		assertEquals(41, TrialOrders.status(5002));
		// After pause and resume, the screen shows the server's state: the button stays disabled.
		controller.pause().resume();
		assertEquals("返款申请中", text(R.id.refund_button));
		assertFalse(((Button) view(R.id.refund_button)).isEnabled());
	}

	@Test
	public void aProductThatNeedsNoShareIsRefundedOnRequest() throws Exception {
		open(0, 2); // 5004, received; its product needs no share
		view(R.id.refund_button).performClick();
		dialog("DialogApplyMoney").getView().findViewById(R.id.account_button).performClick();
		awaitToast("申请返款提交成功");
		assertNull(dialog("DialogApplyMoney"));
		assertEquals("返款申请中", text(R.id.refund_button));
		assertEquals(41, TrialOrders.status(5004));
		// A review settles the requested refund, moving the order from 41 to 43.
		TrialOrders.review();
		assertEquals(43, TrialOrders.status(5004));
	}

	@Test
	public void anAppealIsSentWithItsText() throws Exception {
		open(0, 1); // 5006, refund asked
		// This button swaps the refund panel for the appeal panel. The "back" button swaps them
		// again.
		view(R.id.appeal_button3).performClick();
		assertTrue(shown(R.id.appeal_panel));
		assertEquals("确认收货并好评", text(R.id.appeal_hint_text));
		view(R.id.appeal_button1).performClick(); // 返回
		assertTrue(shown(R.id.refund_panel));
		assertFalse(shown(R.id.appeal_panel));
		view(R.id.appeal_button3).performClick();
		view(R.id.appeal_button2).performClick();
		DialogFragment appeal = dialog("DialogAppeal");
		// An empty reason is refused at once with a toast, and the dialog stays open for the
		// second try.
		type(appeal, R.id.complaint_content_tv, R.id.complaint_confirm, "");
		assertEquals("请输入申诉理由", ShadowToast.getTextOfLatestToast());
		type(appeal, R.id.complaint_content_tv, R.id.complaint_confirm, "返款一直没到");
		awaitToast("申诉成功");
		assertTrue(shown(R.id.valid_step_layout43));
		assertEquals(44, TrialOrders.status(5006));
	}
}
