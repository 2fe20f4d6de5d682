/*
 * Stand-in for the maker's common library (its text checks), which is not available here.
 * Only the member the app calls.
 */
package app.common.base.util.text;

public class StringChecker {

	/** True for null and for the empty string. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
