package com.android.shihuo.api;

import static com.android.shihuo.api.ApiTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.data.DataRebateProductDetail;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rebates through RebateApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RebateApiTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = ApiTestSupport.start();
		login(context);
	}

	@Test
	public void submittedOrderNumberShowsInMyRebates() throws Exception {
		Reply<DataRebateSubmitOrderNum> submit = new Reply<DataRebateSubmitOrderNum>();
		RebateApi.submitOrderNum(context, 201, "20150201123", submit);
		assertEquals(10, submit.data().getStatus());

		Reply<List<ListItemRebateMyRebate>> mine = new Reply<List<ListItemRebateMyRebate>>();
		RebateApi.getMyRebates(context, 1, 10, 1, mine);
		assertEquals("20150201123", mine.data().get(0).getOrder_num());
		assertEquals(1, mine.data().get(0).getInfo().getColor());

		Reply<DataRebateProductDetail> detail = new Reply<DataRebateProductDetail>();
		RebateApi.getRebateProductDetail(context, 201, detail);
		assertEquals(1, detail.data().getApply());
		assertEquals(29, detail.data().getStock());
	}
}
