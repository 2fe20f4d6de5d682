/*
 * Shows a rebate list paged 10 at a time through RebateApi.getMyRebates, with 3 as the fourth
 * argument. Loaded items and the page counter live in SessionData's rebateDoneList and
 * rebateDonePage. onCreateView wires the PullDownListView, shows the loading state and asks for
 * page 1. RebateTypeThreeCallback and RebateTypeThreeMoreCallback post tasks to handler that
 * update SessionData and the views.
 */
package com.android.shihuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.RebateListAdapter;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class RebateTypeThreeFragment extends BaseFragment implements View.OnClickListener, PullDownListener {

	PullDownListView pullDownListView;
	private ListView listView;

	RebateListAdapter adapter;

	View loadingView;
	View retryView;
	View footerView;
	/**
	 * Tasks from both callbacks run here, on the looper of the thread that created the fragment.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mainView = inflater.inflate(R.layout.fm_rebate_type_three, null);

		footerView = mainView.findViewById(R.id.view_footer);

		loadingView = mainView.findViewById(R.id.view_loading);
		retryView = mainView.findViewById(R.id.view_retry);

		retryView.setOnClickListener(this);

		pullDownListView = (PullDownListView) mainView.findViewById(R.id.pulldownlist_rebate_list);
		pullDownListView.setRefreshListioner(this);
		pullDownListView.setMore(false);
		pullDownListView.setAutoLoadMore(true);
		listView = pullDownListView.listView;

		if (getActivity() != null) {
			adapter = new RebateListAdapter(getActivity());

			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// Starts with only the loading view visible; a retry click restores this same state before
		// requesting again.
		pullDownListView.setVisibility(View.GONE);

		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		loadFirstPage();

		return mainView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_retry:
			pullDownListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);

			loadFirstPage();
			break;
		default:
			break;
		}
	}

	@Override
	public void loadFirstPage() {
		if (getActivity() == null) {
			return;
		}
		
		// Always page 1; RebateTypeThreeSuccessTask resets rebateDonePage to 1 only when the page
		// is non-empty.
		RebateApi.getMyRebates(getActivity(), 1, 10, 3, new RebateTypeThreeCallback(this));
	}

	@Override
	public void loadNextPage() {
		if (getActivity() == null) {
			return;
		}
		
		// Asks for rebateDonePage + 1. The counter grows only on a non-empty page, so after a
		// failed load-more the same page is requested again.
		RebateApi.getMyRebates(getActivity(), SessionData.getInstance().rebateDonePage + 1, 10, 3, new RebateTypeThreeMoreCallback(this));
	}

}
