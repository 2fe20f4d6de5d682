/*
 * Records which one-time screens have been shown, as boolean flags in three SharedPreferences
 * files. GUIDE and NEWYEAR are keyed by a name the caller passes, and SPLASHGUIDE uses one fixed
 * key. Each is* method reads a flag that defaults to false, and each mark* method sets it to true.
 * A null context or empty name makes reads return false and marks do nothing, so such a screen
 * counts as never shown.
 */
package com.android.shihuo.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class GuideStore {

	public static boolean isGuideShown(Context context, String guide) {
		if (context == null || TextUtils.isEmpty(guide)) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences("GUIDE", Context.MODE_APPEND);
		return pref.getBoolean(guide, false);
	}
	
	public static void markGuideShown(Context context, String guide) {
		if (context == null || TextUtils.isEmpty(guide)) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences("GUIDE", Context.MODE_APPEND);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean(guide, true);
		// commit writes synchronously on the calling thread, so the flag is stored before this
		// returns and an is* call made right after sees true.
		ed.commit();
	}

	public static boolean isSplashGuideShown(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences("SPLASHGUIDE", Context.MODE_APPEND);
		// Uses one fixed key, so the splash guide is tracked once for the whole app, whatever the
		// caller.
		return pref.getBoolean("guide", false);
	}
	
	public static void markSplashGuideShown(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences("SPLASHGUIDE", Context.MODE_APPEND);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean("guide", true);
		ed.commit();
	}
	
	public static boolean isNewYearShown(Context context, String guide) {
		if (context == null || TextUtils.isEmpty(guide)) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences("NEWYEAR", Context.MODE_APPEND);
		// Kept in its own file apart from GUIDE, so the same name can be marked in one store and
		// not in the other.
		return pref.getBoolean(guide, false);
	}
	
	public static void markNewYearShown(Context context, String guide) {
		if (context == null || TextUtils.isEmpty(guide)) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences("NEWYEAR", Context.MODE_APPEND);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean(guide, true);
		ed.commit();
	}
}
