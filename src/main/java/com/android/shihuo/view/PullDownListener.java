package com.android.shihuo.view;

/**
 * Listener of a PullDownListView: a pull past the header reloads the first page, and load-more
 * (at the list end or through PullDownListView.loadMore) asks for the next page.
 */
public interface PullDownListener {

	/**
	 * The list was pulled down and released past the header: load page 1 again.
	 */
	void loadFirstPage();

	/**
	 * Load the page after the last one loaded.
	 */
	void loadNextPage();
}
