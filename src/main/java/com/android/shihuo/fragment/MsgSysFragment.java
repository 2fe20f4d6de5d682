/*
 * Drives the system-message list. initViews sets up the views once, onViewCreated starts the first
 * load, and onResume either shows the login prompt or reloads when the stored list is empty.
 * Replies arrive through MsgSysLoadCallback and MsgSysMoreCallback, whose runnables run on this
 * fragment's handler; they write SessionData.msgSysList and msgPage and call countUnread.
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
import com.android.shihuo.adapter.MsgSysListAdapter;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

import java.util.List;

/**
 * System message list with the same paging as the broadcast list: size 10, counter msgPage. It
 * adds a login prompt and an unread tally kept in unreadSysCount.
 */
public class MsgSysFragment extends BaseFragment implements View.OnClickListener, PullDownListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.msg_lv, null);
		return view;
	}
	
	/**
	 * Bound to the constructing thread's looper; the load callbacks post every view change through
	 * it.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		loadFirstPage();
	}
	
	/**
	 * Package-private so the runnables in this package can switch between the loading, error,
	 * empty and list states.
	 */
	View loadingView;
	View errorView;
	View emptyView;
	TextView emptyText;
	PullDownListView listView;
	private ListView innerListView;
	MsgSysListAdapter adapter;
	
	private View loginPrompt;
	private Button loginButton;
	
	@Override
	public void onResume() {
		super.onResume();
		// A uid of 0 shows the login prompt. With a null getActivity() the prompt is hidden and onRefresh
		// returns without a request.
		if (getActivity() != null && UserSessionStore.getLoginResult(getActivity()).getUid() == 0){
			loginPrompt.setVisibility(View.VISIBLE);
		}else{
			loginPrompt.setVisibility(View.GONE);
			// Once logged in, a null or empty stored list triggers a fresh page 1; a non-empty
			// list is kept as it is, without a request.
			if (SessionData.getInstance().msgSysList == null || SessionData.getInstance().msgSysList.size() == 0){
				loadFirstPage();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * With no activity attached this returns early and leaves every view field null.
	 */
	private void initViews(View view){
		if (getActivity() == null){
			return;
		}
		
		loadingView = view.findViewById(R.id.loadingView);
		errorView = view.findViewById(R.id.errorView);
		errorView.setOnClickListener(this);
		emptyView = view.findViewById(R.id.emptyView);
		loginPrompt = view.findViewById(R.id.loginPrompt);
		loginButton = (Button) view.findViewById(R.id.loginButton);
		emptyText = (TextView) view.findViewById(R.id.emptyText);
		loginButton.setOnClickListener(this);
		listView = (PullDownListView) view.findViewById(R.id.list);
		listView.setRefreshListioner(this);
		listView.setMore(false);
		listView.setAutoLoadMore(true);
		// The adapter is set on the inner ListView that the PullDownListView exposes.
		innerListView = listView.listView;
		adapter = new MsgSysListAdapter(getActivity());
		innerListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Starts in the loading state until a first-load runnable shows the list or the error
		// view.
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.errorView:{
			// Retrying goes back to the loading state, then asks for page 1 again.
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			
			loadFirstPage();
			break;
		}
		case R.id.loginButton:{
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			// The extra tells LoginActivity which screen sent the user; its value is passed
			// exactly as written here.
			loginIntent.putExtra("from","MsgSysrFragment");
			startActivity(loginIntent);
			break;
		}
		}
	}
	
	@Override
	public void loadFirstPage() {
		if (getActivity() == null){
			return;
		}
		
		// Page 1 with size 10; MsgSysLoadCallback treats the reply as a fresh list.
		ServerApi.loadSysMsgList(getActivity(), 1, 10, new MsgSysLoadCallback(this));
	}

	@Override
	public void loadNextPage() {
		if (getActivity() == null){
			return;
		}
		
		// Requests the page after msgPage, e.g. msgPage 2 asks for page 3. MsgSysMoreRunnable
		// advances msgPage only for a non-empty reply.
		ServerApi.loadSysMsgList(getActivity(), SessionData.getInstance().msgPage + 1, 10, new MsgSysMoreCallback(this));
	}
	
	/**
	 * Adds one to unreadSysCount for each item whose is_read is 0, e.g. 3 unread in a page of 10 adds
	 * 3. A null or empty list adds nothing. The count is never reset here.
	 */
	void countUnread(List<ListItemMsgSysList> list){
		if (list == null || list.size() == 0){
			return;
		}
		
		for (int i=0;i<list.size();i++){
			ListItemMsgSysList item = list.get(i);
			// Only is_read equal to 0 is counted as unread; any other value counts as read.
			if (item.getIs_read() == 0){
				SessionData.getInstance().unreadSysCount ++;
			}
		}
	}
}
