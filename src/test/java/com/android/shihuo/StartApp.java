package com.android.shihuo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * README's start command (not part of the test run): starts the replacement server, launches Splash under
 * Robolectric, lets the splash delay pass and prints the screen then showing with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity main = AppTestSupport.startApp();
		AppTestSupport.await(() -> !SessionData.getInstance().specialSaleList.isEmpty());
		System.out.println("Showing: " + main.getClass().getName());
		for (String text : AppTestSupport.texts(main)) {
			System.out.println("  " + text);
		}
	}
}
