package com.android.shihuo.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Refusals that the app's listeners turn into messages and that no screen's test reaches: applying
 * for a product the server does not have (TrialApplyListener, -1101) and claiming a check-in prize
 * with none due (PrizeListener, -1301). The demo user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusalMessagesTest {

	private Context context;

	interface Call {
		void send(ActionCallback callback);
	}

	@Before
	public void logIn() throws Exception {
		context = AppTestSupport.startServer();
		AppTestSupport.login();
	}

	/** What the call's ActionCallback heard: "ok", the message, or "failed". */
	private static String result(Call call) throws InterruptedException {
		final String[] result = new String[1];
		call.send(new ActionCallback() {
			@Override
			public void onSuccess() {
				result[0] = "ok";
			}

			@Override
			public void onError(String message) {
				result[0] = message;
			}

			@Override
			public void onFailed() {
				result[0] = "failed";
			}
		});
		AppTestSupport.await(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void applyingForAProductTheServerLacks() throws Exception {
		assertEquals("商品不存在", result(cb -> TryApi.submitOrder(context, 999, "没有这个商品", cb)));
	}

	@Test
	public void claimingACheckInPrizeWithNoneDue() throws Exception {
		assertEquals("用户没有奖品可以领取", result(cb -> ServerApi.awardAttendance(context, cb)));
	}
}
