/*
 * Shows the broadcast message list in a pull-down list with a MsgListAdapter. Each request asks
 * ServerApi for 10 items. Replies come back through MsgBroLoadCallback or MsgBroMoreCallback,
 * which post runnables to this fragment's handler; these write SessionData.msgBroList and
 * SessionData.specialSalePage and update the views. initViews must have filled the view fields
 * before any runnable runs, since every runnable dereferences them.
 */
package com.android.shihuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.MsgListAdapter;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class MsgBroFragment extends BaseFragment implements View.OnClickListener, PullDownListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.msg_lv, null);
		return view;
	}
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; the load callbacks post all
	 * their view changes through it.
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
	MsgListAdapter adapter;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * With no activity attached this returns at once and leaves every view field null.
	 * loadFirstPage checks the same condition and also returns.
	 */
	private void initViews(View view){
		if (getActivity() == null){
			return;
		}
		
		loadingView = view.findViewById(R.id.loadingView);
		errorView = view.findViewById(R.id.errorView);
		errorView.setOnClickListener(this);
		emptyView = view.findViewById(R.id.emptyView);
		emptyText = (TextView) view.findViewById(R.id.emptyText);
		listView = (PullDownListView) view.findViewById(R.id.list);
		listView.setRefreshListioner(this);
		listView.setMore(false);
		listView.setAutoLoadMore(true);
		// The adapter is set on the inner ListView that the PullDownListView exposes, not on the
		// wrapper.
		innerListView = listView.listView;
		adapter = new MsgListAdapter(getActivity());
		innerListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Starts in the loading state; a first-load runnable later hides loadingView and shows
		// either the list or the error view.
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.errorView:{
			// Retrying from the error view goes back to the loading state before asking for page 1
			// again.
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			
			loadFirstPage();
			break;
		}
		}
	}
	
	
	
	@Override
	public void loadFirstPage() {
		if (getActivity() == null){
			return;
		}
		
		// Page 1 with size 10; MsgBroLoadCallback treats the reply as a fresh first page.
		ServerApi.loadBroadcastList(getActivity(), 1, 10, new MsgBroLoadCallback(this));
	}

	@Override
	public void loadNextPage() {
		if (getActivity() == null){
			return;
		}
		
		// Asks for the page after the last one stored, e.g. specialSalePage 3 requests page 4. The
		// counter only advances when that page comes back non-empty.
		ServerApi.loadBroadcastList(getActivity(), SessionData.getInstance().specialSalePage + 1, 10, new MsgBroMoreCallback(this));
	}
}
