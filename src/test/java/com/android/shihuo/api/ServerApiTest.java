package com.android.shihuo.api;

import static com.android.shihuo.api.ApiTestSupport.PASSWORD;
import static com.android.shihuo.api.ApiTestSupport.PHONE;
import static com.android.shihuo.api.ApiTestSupport.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.shihuo.api.ApiTestSupport.Reply;
import com.android.shihuo.entity.data.DataUserInfoReport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.server.ShihuoServer;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in, tokens and the profile, through ServerApi against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = ApiTestSupport.start();
	}

	@Test
	public void registerThenAProtectedCall() throws Exception {
		Reply<DataUserLoginAndRegister> registered = new Reply<DataUserLoginAndRegister>();
		ServerApi.registerByPhone(context, "secret1", "13911112222", registered);
		assertTrue(registered.data().getUid() > 0);

		Reply<DataUserQueryUserInfo> info = new Reply<DataUserQueryUserInfo>();
		ServerApi.queryUserInfo(context, info);
		assertEquals("13911112222", info.data().getPhone());
		assertEquals(0, info.data().getHobby().length);
		assertEquals(1, info.data().getMessage_to_read()); // the welcome message
	}

	@Test
	public void wrongPasswordOrUnknownPhoneGivesItsError() throws Exception {
		Reply<DataUserLoginAndRegister> wrong = new Reply<DataUserLoginAndRegister>();
		ServerApi.login(context, "", "wrong", 4, "", PHONE, wrong);
		assertEquals("用户密码错误", wrong.error());

		Reply<DataUserLoginAndRegister> unknown = new Reply<DataUserLoginAndRegister>();
		ServerApi.login(context, "", PASSWORD, 4, "", "13700000000", unknown);
		assertEquals("用户不存在", unknown.error());
	}

	@Test
	public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
		DataUserLoginAndRegister user = login(context);
		ShihuoServer.expireTokens(user.getUid());

		Reply<DataUserQueryUserInfo> info = new Reply<DataUserQueryUserInfo>();
		ServerApi.queryUserInfo(context, info);
		assertEquals(user.getUid(), info.data().getUid());
		assertNotEquals(user.getToken(), UserSessionStore.getLoginResult(context).getToken());
		assertNotEquals(user.getRefresh_token(), UserSessionStore.getLoginResult(context).getRefresh_token());
	}

	@Test
	public void expiredRefreshTokenSignsInAgainWithTheStoredAccount() throws Exception {
		DataUserLoginAndRegister user = login(context);
		UserSessionStore.saveLogin(context, 4, PHONE, PASSWORD);
		ShihuoServer.expireTokens(user.getUid());
		ShihuoServer.expireRefreshTokens(user.getUid());

		Reply<DataUserQueryUserInfo> info = new Reply<DataUserQueryUserInfo>();
		ServerApi.queryUserInfo(context, info);
		assertEquals(user.getUid(), info.data().getUid());
		assertNotEquals(user.getToken(), UserSessionStore.getLoginResult(context).getToken());
	}

	@Test
	public void profileReportAndTaobaoAccountBoundElsewhere() throws Exception {
		Reply<DataUserLoginAndRegister> registered = new Reply<DataUserLoginAndRegister>();
		ServerApi.registerByPhone(context, "secret1", "13911113333", registered);
		registered.data();

		Reply<DataUserInfoReport> report = new Reply<DataUserInfoReport>();
		ServerApi.reportUserInfo(context, 1, "2_5_9", "1990-12-25", "", "", "", "小明", "", report);
		assertArrayEquals(new String[]{"美妆", "家居", "阅读"}, report.data().getHobby());
		assertEquals("摩羯座", report.data().getConstellation());
		assertEquals("小明", UserSessionStore.getUserInfo(context).getNickname());

		// The demo user has bound "demo_taobao".
		Reply<DataUserInfoReport> taken = new Reply<DataUserInfoReport>();
		ServerApi.reportUserInfo(context, -1, "", "", "", "demo_taobao", "", "", "", taken);
		assertEquals("该淘宝号已绑定，请绑定其他淘宝账号", taken.error());
	}
}
