/*
 * Checks that MyRebateAdapter rebinds the time-left field of a recycled row, using two rebates
 * placed in the shared SessionData list.
 */
package com.android.shihuo.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recycled "my rebates" row does not keep the time left of the row it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRebateAdapterTest {

	private static ListItemRebateMyRebate rebate(String name, long paybackIn) {
		// Status 10 is shown with the waiting-for-payback label. The image address is empty and
		// the price is fixed, since only the name and time left vary.
		ListItemRebateMyRebate item = new ListItemRebateMyRebate();
		item.setName(name);
		item.setImg("");
		item.setD_price(9.9f);
		item.setStatus(10);
		item.setPayback_in(paybackIn);
		return item;
	}

	@Test
	public void recycledRowEmptiesTheTimeLeft() {
		Context context = RuntimeEnvironment.getApplication();
		// The image loader is a process-wide singleton, so it is initialised only once.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		// SessionData is shared, so the list is cleared before the two items are added.
		SessionData.getInstance().myRebateList.clear();
		SessionData.getInstance().myRebateList.add(rebate("first", 90000));
		SessionData.getInstance().myRebateList.add(rebate("second", 0));

		MyRebateAdapter adapter = new MyRebateAdapter(context);
		ListView parent = new ListView(context);
		View row = adapter.getView(0, null, parent);
		// 90000 s is 86400 + 3600, one day and one hour, which is the text shown.
		assertEquals("1天1小时", ((TextView) row.findViewById(R.id.txt_time_left)).getText().toString());
		assertEquals("等待返款", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());

		// Passing the first row as the convert view makes the adapter reuse it. The second item's
		// time left of 0 must leave the field empty.
		View recycled = adapter.getView(1, row, parent);
		assertEquals("second", ((TextView) recycled.findViewById(R.id.txt_product)).getText().toString());
		assertEquals("", ((TextView) recycled.findViewById(R.id.txt_time_left)).getText().toString());
	}
}
