/*
 * Shows the message user list in a PullDownListView and sends its paging requests to ServerApi, 10
 * items per page. Results come back through MsgUserListCallback or MsgUserListMoreCallback. Their
 * tasks run on handler and update SessionData's msgUserList, the page counter rebatePage and
 * unreadUserCount. They also set this fragment's package-private views directly. onResume shows a
 * login tip when the stored uid is 0; otherwise it reloads page 1 while the stored list is null or
 * empty.
 */
package com.android.shihuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.LoginActivity;
import com.android.shihuo.adapter.MsgUserListAdapter;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

import java.util.List;

public class MsgUserListFragment extends BaseFragment
		implements View.OnClickListener, PullDownListener {

	MsgUserListAdapter adapter;

	PullDownListView pullDownListView;

	private ListView listView;

	TextView emptyTextView;
	View loadingView;
	View retryView;
	View footerView;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that built it. The
	 * callback classes post their tasks here instead of touching views themselves.
	 */
	Handler handler = new Handler();

	private View loginTipView;
	private Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainView = inflater.inflate(R.layout.fm_msg_user_list, null);
		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews(view);

		loadFirstPage();
	}

	@Override
	public void onResume() {
		super.onResume();

		// With a stored uid of 0, only the login tip is shown and no request is sent.
		if (getActivity() != null &&
				UserSessionStore.getLoginResult(getActivity()).getUid() == 0) {
			loginTipView.setVisibility(View.VISIBLE);
		} else {
			loginTipView.setVisibility(View.GONE);
			// Page 1 is reloaded only when nothing is cached, so a non-empty list from an earlier
			// load is kept on return.
			if (SessionData.getInstance().msgUserList == null ||
					SessionData.getInstance().msgUserList.size() == 0) {
				loadFirstPage();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews(View v) {

		if (getActivity() != null) {

			loadingView = v.findViewById(R.id.view_loading);
			retryView = v.findViewById(R.id.view_retry);
			retryView.setOnClickListener(this);
			footerView = v.findViewById(R.id.view_footer);
			// login tip view
			loginTipView = v.findViewById(R.id.view_login_tip);
			loginButton = (Button) v.findViewById(R.id.btn_fm_msg_user_login);
			emptyTextView = (TextView) v.findViewById(R.id.tv_no_msg_user);

			loginButton.setOnClickListener(this);

			pullDownListView = (PullDownListView) v
					.findViewById(R.id.pulldownlist_msg_user);
			pullDownListView.setRefreshListioner(this);
			// More-loading starts off; a success task turns it on only when a page of 10 or more
			// arrives.
			pullDownListView.setMore(false);
			pullDownListView.setAutoLoadMore(true);
			listView = pullDownListView.listView;

			adapter = new MsgUserListAdapter(getActivity());

			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// Starts in the loading state; a success or failure task later swaps this for the list
			// or the retry view.
			loadingView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
			pullDownListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_retry:
			loadingView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
			pullDownListView.setVisibility(View.GONE);
			loadFirstPage();
			break;
		case R.id.btn_fm_msg_user_login:
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("from", "MsgUserFragment");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void loadFirstPage() {
		if (getActivity() == null) {
			return;
		}
		// Always asks for page 1; the success task resets rebatePage to 1 when items arrive.
		ServerApi.loadUserMsgList(getActivity(), 1, 10,
				new MsgUserListCallback(this));
	}

	@Override
	public void loadNextPage() {
		if (getActivity() == null) {
			return;
		}
		// Asks for the page after the last one loaded; for example, rebatePage 2 requests page 3.
		// The counter grows only on a non-empty page, so a failed load-more retries the same page.
		ServerApi.loadUserMsgList(getActivity(), SessionData.getInstance().rebatePage + 1, 10,
				new MsgUserListMoreCallback(this));
	}

	/**
	 * Adds one to unreadUserCount for each item whose is_read is 0. A null or empty list changes
	 * nothing. The first-page task sets unreadUserCount to 0 before calling this; load-more adds to the
	 * running count.
	 */
	void countUnread(List<ListItemMsgUserList> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIs_read() == 0) {
				SessionData.getInstance().unreadUserCount++;
			}
		}
	}
}
