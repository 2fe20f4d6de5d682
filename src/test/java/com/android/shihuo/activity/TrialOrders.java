package com.android.shihuo.activity;

import static com.android.shihuo.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.api.ActionCallback;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.entity.listitem.ListItemTryMytry;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.view.PullDownListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The demo user's trial orders for the my-trials tests: a catalogue of 101-103 and copies 111..,
 * applications and order steps sent through TryApi, the server's clock moved on, and "my trials"
 * opened from the user centre. The server numbers orders from 5001 in the order they are made.
 */
final class TrialOrders {

	MainActivity main;
	ActivityController<TryRecordActivity> recordController;
	TryRecordActivity record;

	/** The next app start serves copies 111.. of product 101 too, with no daily limit on applying. */
	static void seedProducts(final int copies) throws Exception {
		AppTestSupport.seed(seed -> {
			seed.getAsJsonObject("settings").addProperty("daily_apply_limit", 100);
			JsonArray products = seed.getAsJsonArray("try_products");
			JsonObject first = products.get(0).getAsJsonObject();
			for (int i = 0; i < copies; i++) {
				JsonObject p = first.deepCopy();
				p.addProperty("gid", 111 + i);
				p.addProperty("name", "试用品" + (111 + i));
				products.add(p);
			}
		});
	}

	/** Starts the app, logged in. */
	void start() throws Exception {
		main = AppTestSupport.startApp();
		AppTestSupport.login();
	}

	static void apply(int gid) throws Exception {
		final boolean[] done = new boolean[1];
		TryApi.submitOrder(RuntimeEnvironment.getApplication(), gid, "想试试", new ActionCallback() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onError(String message) {
				throw new AssertionError(message);
			}

			public void onFailed() {
				throw new AssertionError();
			}
		});
		await(() -> done[0]);
	}

	interface Step {
		void send(ApiCallback<Object> callback);
	}

	/** Sends one order step through TryApi and waits for the server's yes. */
	static void step(Step step) throws Exception {
		final boolean[] done = new boolean[1];
		step.send(new ApiCallback<Object>() {
			public void onSuccess(Object data) {
				done[0] = true;
			}

			public void onError(String... messages) {
				throw new AssertionError(messages.length > 0 ? messages[0] : "refused");
			}
		});
		await(() -> done[0]);
	}

	static void submitOrderNum(final int goid, final String num) throws Exception {
		step(cb -> TryApi.submitOrderNum(RuntimeEnvironment.getApplication(), goid, num, (ApiCallback) cb));
	}

	static void confirm(final int goid) throws Exception {
		step(cb -> TryApi.confirmOrder(RuntimeEnvironment.getApplication(), goid, cb));
	}

	static void payBack(final int goid) throws Exception {
		step(cb -> TryApi.applyPayBack(RuntimeEnvironment.getApplication(), goid, cb));
	}

	/** The order's status as the server lists it in "my trials" (0 when it lists none). */
	static int status(int goid) throws Exception {
		final java.util.List<ListItemTryMytry> all = new java.util.ArrayList<ListItemTryMytry>();
		for (int type = 1; type <= 3; type++) {
			final int[] done = new int[1];
			TryApi.queryOrderLists(RuntimeEnvironment.getApplication(), type, 1, 100,
					new ApiCallback<java.util.List<ListItemTryMytry>>() {
						public void onSuccess(java.util.List<ListItemTryMytry> data) {
							all.addAll(data);
							done[0] = 1;
						}

						public void onError(String... messages) {
							throw new AssertionError("refused");
						}
					});
			await(() -> done[0] == 1);
		}
		for (ListItemTryMytry item : all) {
			if (item.getGoid() == goid) {
				return item.getStatus();
			}
		}
		return 0;
	}

	/** Lets the server's review of everything waiting pass (60 s). */
	static void review() {
		ShihuoServer.advanceClock(61);
	}

	/** From the user-centre tab, the "my trials" tile. */
	TryRecordActivity openMyTrials() {
		View tab = main.findViewById(R.id.user_center_tab);
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		main.findViewById(R.id.my_try).performClick();
		recordController = AppTestSupport.controller(main, TryRecordActivity.class);
		record = recordController.get();
		return record;
	}

	/** The root view of the record screen's page 0 (current), 1 (refunded) or 2 (failed). */
	View page(int index) {
		Fragment f = record.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":"
				+ index);
		return f.getView();
	}

	PullDownListView list(int index) {
		return (PullDownListView) page(index).findViewById(index == 0 ? R.id.listview_mytry : R.id.refresh_listview);
	}

	/** Waits for the page's list and gives its number of rows. */
	int rows(int index) throws InterruptedException {
		final PullDownListView list = list(index);
		await(() -> page(index).findViewById(R.id.progressbar_view).getVisibility() == View.GONE);
		return list.listView.getCount() - list.listView.getFooterViewsCount();
	}

	View row(int index, int row) {
		PullDownListView list = list(index);
		return list.listView.getAdapter().getView(row, null, list.listView);
	}

	/** Taps the row of the page and gives the order's detail screen. */
	ActivityController<MytryDetailActivity> openOrder(int index, int row) {
		row(index, row).performClick();
		ActivityController<MytryDetailActivity> c = AppTestSupport.controller(record, MytryDetailActivity.class);
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.product_name).getVisibility());
		return c;
	}
}
