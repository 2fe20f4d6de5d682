package com.android.shihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.server.ShihuoServer;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as it starts: the replacement server on the address of R.string.server_url, Splash, and
 * each screen that the one before it starts. Volley answers through the main looper, so waiting means
 * idling it until the answer has come.
 */
public final class AppTestSupport {

	/** The demo account of stubs/server-seed.json. */
	public static final String PHONE = "13800138000";
	public static final String PASSWORD = "123456";

	private AppTestSupport() {
	}

	public interface Condition {
		boolean holds();
	}

	public interface SeedEdit {
		void edit(JsonObject seed);
	}

	/**
	 * Has the next startServer (or startApp) serve stubs/server-seed.json as changed by edit, e.g. with
	 * more products; the start after that serves the plain seed again.
	 */
	public static void seed(SeedEdit edit) throws Exception {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server-seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		edit.edit(seed);
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("shihuo.seed", file.getPath());
	}

	/**
	 * Starts the server at the app's address, or gives the running one fresh seed data; the app's
	 * in-memory cache starts empty too, as in a new process.
	 */
	public static Context startServer() throws Exception {
		Field instance = SessionData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Context context = RuntimeEnvironment.getApplication();
		if (ShihuoServer.isRunning()) {
			ShihuoServer.reset();
		} else {
			ShihuoServer.start(Uri.parse(context.getString(R.string.server_url)).getPort());
		}
		System.clearProperty("shihuo.seed");
		return context;
	}

	/**
	 * Starts the server, launches Splash, lets its delay pass and returns the MainActivity it opens, once
	 * the answers to its start-up requests have come.
	 */
	public static MainActivity startApp() throws Exception {
		return startMain().get();
	}

	/** As startApp, giving MainActivity's controller (to pause it behind a screen and resume it after). */
	public static ActivityController<MainActivity> startMain() throws Exception {
		startServer();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(true, splash.isFinishing());
		ActivityController<MainActivity> main = controller(splash, MainActivity.class);
		settle();
		return main;
	}

	/**
	 * Logs the demo user in through ServerApi.login, which stores the session as LoginActivity's login
	 * does; for tests whose job starts logged in.
	 */
	public static void login() throws Exception {
		login(PHONE);
	}

	/** As login(), for the seed's user with this phone. */
	public static void login(String phone) throws Exception {
		final boolean[] done = new boolean[1];
		ServerApi.login(RuntimeEnvironment.getApplication(), "", PASSWORD, 4, "", phone,
				new ApiCallback<DataUserLoginAndRegister>() {
					@Override
					public void onSuccess(DataUserLoginAndRegister data) {
						done[0] = true;
					}

					@Override
					public void onError(String... messages) {
						fail("login refused");
					}
				});
		await(() -> done[0]);
	}

	/** Builds and shows the activity that {@code from} started last, which must be of the given class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return controller(from, type).get();
	}

	/** As next, giving the controller (to pause, resume or finish the screen). */
	public static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down on the view and lifted, for views that listen to touches (tabs). */
	public static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** A finger dragged from right to left across the pager, then the page settling. */
	public static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int x = 260; x >= 20; x -= 40) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 200, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Idles the main looper until every request the app has sent is answered and the answer handled. */
	public static void settle() throws InterruptedException {
		await(() -> {
			final int[] open = new int[1];
			ApplicationController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					open[0]++;
					return false; // counts, cancels nothing
				}
			});
			return open[0] == 0;
		});
	}

	/** Idles the main looper until the condition holds (at most 10 s). */
	public static void await(Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("no answer from the server");
			}
			idle();
			Thread.sleep(5);
		}
	}

	/** The texts of the text views on the activity's screen (shown and inside the window), in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/** As texts(activity), for the views under root (e.g. a dialog fragment's getView()). */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
