package com.android.shihuo.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;

import java.util.Arrays;

/**
 * Runs the app's API classes against the replacement server (stubs/.../server) in this process.
 */
final class ApiTestSupport {

	/** The demo account of stubs/server-seed.json. */
	static final String PHONE = "13800138000";
	static final String PASSWORD = "123456";

	private ApiTestSupport() {
	}

	/** Starts the server at the app's address, or gives the running one fresh seed data. */
	static Context start() throws Exception {
		return AppTestSupport.startServer();
	}

	static void await(AppTestSupport.Condition condition) throws InterruptedException {
		AppTestSupport.await(condition);
	}

	/** An ApiCallback that records the outcome. */
	static final class Reply<T> implements ApiCallback<T> {
		T data;
		String[] messages;
		boolean done;

		@Override
		public void onSuccess(T data) {
			this.data = data;
			done = true;
		}

		@Override
		public void onError(String... messages) {
			this.messages = messages;
			done = true;
		}

		T data() throws InterruptedException {
			await(() -> done);
			assertNull("error " + Arrays.toString(messages), messages);
			return data;
		}

		String error() throws InterruptedException {
			await(() -> done);
			assertNotNull("expected an error", messages);
			return messages.length > 0 ? messages[0] : "";
		}
	}

	/** An ActionCallback that records the outcome: "ok", the message, or "failed". */
	static final class Action implements ActionCallback {
		String result;

		@Override
		public void onSuccess() {
			result = "ok";
		}

		@Override
		public void onError(String message) {
			result = message;
		}

		@Override
		public void onFailed() {
			result = "failed";
		}

		String result() throws InterruptedException {
			await(() -> result != null);
			return result;
		}
	}

	/** Logs the demo user in by phone through ServerApi.login. */
	static DataUserLoginAndRegister login(Context context) throws InterruptedException {
		Reply<DataUserLoginAndRegister> reply = new Reply<DataUserLoginAndRegister>();
		ServerApi.login(context, "", PASSWORD, 4, "", PHONE, reply);
		return reply.data();
	}
}
