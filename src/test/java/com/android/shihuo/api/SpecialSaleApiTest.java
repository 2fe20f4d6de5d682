package com.android.shihuo.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Special sales through SpecialSaleApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSaleApiTest {

	@Test
	public void categoryBitsFilterTheSales() throws Exception {
		Context context = ApiTestSupport.start();
		Reply<List<ListItemSpecialSaleProduct>> all = new Reply<List<ListItemSpecialSaleProduct>>();
		SpecialSaleApi.getSpecialSaleProducts(context, 1, 10, 0, all);
		assertEquals(6, all.data().size());

		Reply<List<ListItemSpecialSaleProduct>> some = new Reply<List<ListItemSpecialSaleProduct>>();
		SpecialSaleApi.getSpecialSaleProducts(context, 1, 10, 2 | 4, some);
		assertEquals(2, some.data().size());
		assertEquals(302, some.data().get(0).getIid());
	}
}
