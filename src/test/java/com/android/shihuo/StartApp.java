package com.android.shihuo;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * README's start command (not part of the test run): starts the replacement server, launches Splash under
 * Robolectric, lets the splash delay pass and prints the screen then showing with its visible texts
 * (and those of a dialog shown above it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.await(() -> !SessionData.getInstance().specialSaleList.isEmpty());
		System.out.println("Showing: " + main.getClass().getName());
		for (String text : AppTestSupport.texts(main)) {
			System.out.println("  " + text);
		}
		// A dialog (the announcement) shows in its own window above the screen.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
					&& ((DialogFragment) fragment).getDialog().isShowing()) {
				System.out.println("Dialog on top:");
				for (String text : AppTestSupport.texts(fragment.getView())) {
					System.out.println("  " + text);
				}
			}
		}
	}
}
