package com.android.shihuo.api;

import static com.android.shihuo.api.ApiTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiTestSupport.Action;
import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.data.DataTryProductDetail;
import com.android.shihuo.entity.data.DataTryProductQuery;
import com.android.shihuo.entity.listitem.ListItemTryMytry;
import com.android.shihuo.server.ShihuoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Trials through TryApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TryApiTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = ApiTestSupport.start();
		login(context);
	}

	@Test
	public void applyingTwiceGivesAlreadyApplied() throws Exception {
		Action first = new Action();
		TryApi.submitOrder(context, 101, "想试用这款面霜", first);
		assertEquals("ok", first.result());
		assertEquals(2, SessionData.getInstance().tryApplyData.getOver()); // 3 a day, 1 used

		Action second = new Action();
		TryApi.submitOrder(context, 101, "再申请一次", second);
		assertEquals("已经参加了此商品的试用", second.result());

		Action missing = new Action();
		TryApi.submitOrder(context, 999, "没有这个商品", missing);
		assertEquals("商品不存在", missing.result());
	}

	@Test
	public void anApplicationShowsInMyTrialsAndPassesReview() throws Exception {
		Reply<DataTryProductQuery> products = new Reply<DataTryProductQuery>();
		TryApi.queryProducts(context, 1, 1, 8, products);
		assertEquals(3, products.data().getList().size());

		Action apply = new Action();
		TryApi.submitOrder(context, 102, "想试用耳机", apply);
		assertEquals("ok", apply.result());
		Reply<DataTryProductDetail> detail = new Reply<DataTryProductDetail>();
		TryApi.queryProductDetail(context, 102, detail);
		assertEquals(1, detail.data().getApply());

		Reply<List<ListItemTryMytry>> mine = new Reply<List<ListItemTryMytry>>();
		TryApi.queryOrderLists(context, 1, 1, 10, mine);
		assertEquals(10, mine.data().get(0).getStatus());

		ShihuoServer.advanceClock(61); // past the review
		Reply<List<ListItemTryMytry>> reviewed = new Reply<List<ListItemTryMytry>>();
		TryApi.queryOrderLists(context, 1, 1, 10, reviewed);
		assertEquals(20, reviewed.data().get(0).getStatus());
	}
}
