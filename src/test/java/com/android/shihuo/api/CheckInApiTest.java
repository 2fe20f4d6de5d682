package com.android.shihuo.api;

import static com.android.shihuo.api.ApiTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.api.ApiTestSupport.Action;
import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.data.DataNewYearCheckIn;
import com.android.shihuo.entity.data.DataNewYearIndexData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The New Year check-in through ServerApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CheckInApiTest {

	@Test
	public void checkInOncePerDayAndNoPrizeOnDayOne() throws Exception {
		Context context = ApiTestSupport.start();
		login(context);

		Reply<DataNewYearCheckIn> first = new Reply<DataNewYearCheckIn>();
		ServerApi.checkInNewYear(context, first);
		assertEquals(1, first.data().getCheckIn().getDays());

		Reply<DataNewYearCheckIn> second = new Reply<DataNewYearCheckIn>();
		ServerApi.checkInNewYear(context, second);
		assertEquals("同一天重复签到", second.error());

		Reply<DataNewYearIndexData> index = new Reply<DataNewYearIndexData>();
		ServerApi.fetchNewYearIndex(context, index);
		assertEquals("1", index.data().getCheckIn().get("days"));
		assertEquals(20, index.data().getGifts().get(0).getAmount());

		Action award = new Action();
		ServerApi.awardAttendance(context, award);
		assertEquals("用户没有奖品可以领取", award.result());
	}
}
