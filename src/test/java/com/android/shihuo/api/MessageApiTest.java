package com.android.shihuo.api;

import static com.android.shihuo.api.ApiTestSupport.await;
import static com.android.shihuo.api.ApiTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message centre through ServerApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MessageApiTest {

	@Test
	public void readingASystemMessageLowersTheUnreadCount() throws Exception {
		final Context context = ApiTestSupport.start();
		assertEquals(1, login(context).getMessage_to_read());

		Reply<List<ListItemMsgBroList>> broadcasts = new Reply<List<ListItemMsgBroList>>();
		ServerApi.loadBroadcastList(context, 1, 10, broadcasts);
		assertEquals(2, broadcasts.data().size());

		Reply<List<ListItemMsgSysList>> sys = new Reply<List<ListItemMsgSysList>>();
		ServerApi.loadSysMsgList(context, 1, 10, sys);
		ListItemMsgSysList message = sys.data().get(0);
		assertEquals(0, message.getIs_read());

		ServerApi.markMessageRead(context, 0, 0, message.getMid());
		await(() -> UserSessionStore.getUserInfo(context).getMessage_to_read() == 0);

		Reply<List<ListItemMsgSysList>> again = new Reply<List<ListItemMsgSysList>>();
		ServerApi.loadSysMsgList(context, 1, 10, again);
		assertEquals(1, again.data().get(0).getIs_read());
	}
}
