/*
 * Stand-in for the maker's common library (its WebView script helper), which is not available
 * here. Only the member the app calls.
 */
package lib.app.common.util.web;

public class JsScripts {

	/** The prefix that makes WebView.loadUrl run the rest of the text as a script. */
	public static String scriptPrefix() {
		return "javascript:";
	}
}
