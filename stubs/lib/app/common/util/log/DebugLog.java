/*
 * Stand-in for the maker's common library (its debug logger), which is not available here.
 * Only the members the app calls. Messages go to android.util.Log; a null message is logged as
 * the text "null" rather than failing.
 */
package lib.app.common.util.log;

import android.util.Log;

public class DebugLog {

	/** Debug log of one message under a tag. */
	public static void log(String tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	/** Debug log of one message under a tag (short name used by the app). */
	public static void a(String tag, String msg) {
		log(tag, msg);
	}

	/** Error log of one message under a tag. */
	public static void logError(String tag, String msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	/** Debug log of a String.format pattern and its arguments. */
	public static void b(String format, Object... args) {
		log("DebugLog", String.format(format, args));
	}
}
