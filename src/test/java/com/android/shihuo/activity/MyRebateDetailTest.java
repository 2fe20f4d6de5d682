/*
 * Robolectric tests of a single rebate's detail screen as ShihuoServer.advanceClock moves the
 * server's time and so the rebate's status. open goes from the user centre through my rebates, a
 * tab and its first row to the detail. The other helpers read a text, a background resource and
 * the first visible status layout. Every reopen finishes the previous detail first, and the orders
 * are sent through MyRebatesTest.order after logging in.
 */
package com.android.shihuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One of my rebates as the server moves it on with time: its status, info text and colour, the time
 * to payback, editing the order number and appealing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRebateDetailTest {

	/**
	 * A day in seconds, as passed to advanceClock below.
	 */
	static final long DAY = 86400;

	/** Opens my rebates from the user centre, the given tab, and the detail of its first row. */
	static MyRebateDetailActivity open(MainActivity main, int tabId, int page) throws Exception {
		// Waits until the page's loading view is gone, so its adapter holds the loaded rows.
		RebateRecordActivity record = MyRebatesTest.openMyRebates(main).get();
		record.findViewById(tabId).performClick();
		ListView list = MyRebatesTest.list(record, page);
		View loading = MyRebatesTest.page(record, page).findViewById(R.id.view_loading);
		AppTestSupport.await(() -> loading.getVisibility() == View.GONE);
		// The first row is built from the adapter and clicked, rather than taken from the list's
		// on-screen children.
		list.getAdapter().getView(0, null, list).performClick();
		// The record screen is finished, so the next call to open starts a fresh one.
		record.finish();
		return AppTestSupport.next(record, MyRebateDetailActivity.class);
	}

	static String text(MyRebateDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	static int background(MyRebateDetailActivity detail, int id) {
		return shadowOf(detail.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Checks the five status layouts in order and returns the first visible one's id, or 0 if none
	 * is visible.
	 */
	static int shown(MyRebateDetailActivity detail) {
		for (int id : new int[]{R.id.layout_order_num, R.id.layout_payback, R.id.layout_finished, R.id.layout_appeal,
				R.id.layout_closed}) {
			if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
				return id;
			}
		}
		return 0;
	}

	@Test
	public void inReviewTheNumberIsEditedThenPaidBack() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.login();
		// Order number "12" stays in review at first; after 301 seconds it is rejected (second
		// test), while "201502140001" is paid back.
		MyRebatesTest.order(201, "12");
		MyRebateDetailActivity detail = open(main, R.id.tab_current, 0);
		assertEquals("运动跑鞋", text(detail, R.id.rebate_name));
		assertEquals("￥199.0", text(detail, R.id.rebate_deal_price));
		// A deal price of 199.0 shows a rebate of 99.5.
		assertEquals("返99.5", text(detail, R.id.text_rebate_double_price));
		assertEquals("订单号审核中，预计1小时内返款", text(detail, R.id.text_status_label));
		assertEquals(R.drawable.label_blue, background(detail, R.id.text_status_label));
		assertEquals(R.id.layout_order_num, shown(detail));
		assertEquals("12", text(detail, R.id.text_order_number));
		assertEquals(R.drawable.ic_result_wait,
				shadowOf(((ImageView) detail.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
		// "Got it" hides the tips.
		detail.findViewById(R.id.btn_got_it).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.layout_tips).getVisibility());

		detail.findViewById(R.id.layout_submit).performClick();
		View dialog = RebateDetailTest.dialog(detail, "DialogSubmitOrder");
		EditText input = (EditText) dialog.findViewById(R.id.dialog_order_number_edittext);
		// The dialog starts with the current order number.
		assertEquals("12", input.getText().toString());
		input.setText("201502140001");
		dialog.findViewById(R.id.dialog_confirm).performClick();
		// Awaited because the change goes through the server.
		AppTestSupport.await(() -> "修改订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("201502140001", text(detail, R.id.text_order_number));

		// the review passes with the corrected number
		ShihuoServer.advanceClock(301);
		detail.finish();
		// Page 1 is the paid-back tab.
		detail = open(main, R.id.tab_finished, 1);
		assertEquals("已返款¥99.5到账户余额", text(detail, R.id.text_status_label));
		assertEquals(R.drawable.label_grey, background(detail, R.id.text_status_label));
		assertEquals(R.id.layout_closed, shown(detail));
	}

	@Test
	public void rejectedStoppedAndAppealed() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.login();
		// kept as the login screen keeps it, for logging in again once the session has run out
		UserSessionStore.saveLogin(main, 4, AppTestSupport.PHONE, AppTestSupport.PASSWORD);
		MyRebatesTest.order(201, "12");
		ShihuoServer.advanceClock(301);
		// Page 2 is the failed tab.
		MyRebateDetailActivity detail = open(main, R.id.tab_falied, 2);
		assertEquals("订单号未通过审核，请修改后重新提交", text(detail, R.id.text_status_label));
		assertEquals(R.drawable.label_red, background(detail, R.id.text_status_label));
		assertEquals(R.id.layout_order_num, shown(detail));
		assertEquals(R.drawable.ic_result_error,
				shadowOf(((ImageView) detail.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());

		// not corrected in time: the rebate stops and can be appealed
		ShihuoServer.advanceClock(2 * DAY);
		detail.finish();
		detail = open(main, R.id.tab_falied, 2);
		assertEquals("返利已中止，可以申诉", text(detail, R.id.text_status_label));
		assertEquals(R.id.layout_appeal, shown(detail));
		detail.findViewById(R.id.btn_appeal).performClick();
		View dialog = RebateDetailTest.dialog(detail, "DialogAppeal");
		dialog.findViewById(R.id.complaint_confirm).performClick();
		// An empty reason is refused before anything is sent.
		assertEquals("请输入申诉理由", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.complaint_content_tv)).setText("订单号是对的，请再查一次");
		dialog.findViewById(R.id.complaint_confirm).performClick();
		AppTestSupport.await(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));

		// the appeal is in review: back in progress, with the time to payback
		detail.finish();
		// An appeal under review puts the rebate back in the in-progress tab (page 0).
		detail = open(main, R.id.tab_current, 0);
		assertEquals(R.id.layout_payback, shown(detail));
		assertEquals("1小时", text(detail, R.id.tv_payback_time));

		// the number is still wrong: the appeal is rejected and can be made again
		ShihuoServer.advanceClock(301);
		detail.finish();
		detail = open(main, R.id.tab_falied, 2);
		assertEquals("申诉未通过，可以再次申诉", text(detail, R.id.text_status_label));
		assertEquals(R.id.layout_appeal, shown(detail));
	}

	@Test
	public void reopenedWithoutItsRebateTheImageOpensNothing() throws Exception {
		// The server runs, but no rebate was opened in this session.
		AppTestSupport.startServer(); // a new process: no rebate in the session
		MyRebateDetailActivity detail = Robolectric.buildActivity(MyRebateDetailActivity.class).setup().get();
		detail.findViewById(R.id.img_rebateimg).performClick();
		// The tap starts no activity.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
