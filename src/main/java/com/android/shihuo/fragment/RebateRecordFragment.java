/*
 * Shows the user's rebate records in a PullDownListView, paged 10 at a time through
 * RebateApi.getMyRebates with 1 as the fourth argument. onCreateView wires the views, shows the
 * loading state and requests page 1. RebateRecordCallback and RebateRecordMoreCallback post tasks
 * to handler that write myRebateList and myRebatePage in SessionData and switch views. After a
 * first page arrives, refreshEmptyState chooses between the empty view and the list.
 */
package com.android.shihuo.fragment;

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
import com.android.shihuo.activity.RebateRecordActivity;
import com.android.shihuo.adapter.MyRebateAdapter;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class RebateRecordFragment extends BaseFragment implements View.OnClickListener, PullDownListener {

	PullDownListView pullDownListView;
	private ListView listView;

	MyRebateAdapter adapter;

	View emptyView;
	View loadingView;
	View retryView;
	View footerView;
	/**
	 * Tasks posted by both callbacks run here, on the looper of the thread that created the
	 * fragment.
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

		View v = inflater.inflate(R.layout.fm_rebate_record, null);

		emptyView = v.findViewById(R.id.view_empty);
		loadingView = v.findViewById(R.id.view_loading);
		retryView = v.findViewById(R.id.view_retry);
		retryView.setOnClickListener(this);
		footerView = v.findViewById(R.id.view_footer);
		// The empty layout's button and two titles get this screen's texts; a tap on the button is
		// handled in onClick.
		Button button = (Button) v.findViewById(R.id.empty_btn);
		button.setOnClickListener(this);
		button.setText("马上购买");
		TextView view = (TextView) v.findViewById(R.id.text_title1);
		view.setText("没有返利订单");
		view = (TextView) v.findViewById(R.id.text_title2);
		view.setText("赶快挑选购买吧");

		pullDownListView = (PullDownListView) v.findViewById(R.id.pulldownlist_rebate_list);
		pullDownListView.setRefreshListioner(this);
		pullDownListView.setMore(false);
		pullDownListView.setAutoLoadMore(true);
		listView = pullDownListView.listView;

		// The adapter is created only when an activity is attached; the list view itself is set up
		// either way.
		if (getActivity() != null) {
			adapter = new MyRebateAdapter(getActivity());
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// Starts in the loading state, with the list, empty and retry views hidden until a task
		// reports back.
		pullDownListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		loadFirstPage();

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_retry:
			pullDownListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);

			loadFirstPage();
			break;
		// Acts only when the host is RebateRecordActivity: it sets result code 2 and finishes that
		// activity. In any other host the tap does nothing.
		case R.id.empty_btn:
			if (getActivity() instanceof RebateRecordActivity) {
                getActivity().setResult(2);
                getActivity().finish();
            }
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
		
		// Asks for page 1 of 10; RebateRecordSuccessTask resets myRebatePage to 1.
		RebateApi.getMyRebates(getActivity(), 1, 10, 1, new RebateRecordCallback(this));
	}

	@Override
	public void loadNextPage() {
		if (getActivity() == null) {
			return;
		}

		// Asks for myRebatePage + 1; for example, page 3 after two loaded pages. The counter grows
		// only on a non-empty page, so a failed load-more retries the same page.
		RebateApi.getMyRebates(getActivity(), SessionData.getInstance().myRebatePage + 1, 10, 1, new RebateRecordMoreCallback(this));
	}
	
	/**
	 * Shows the empty view and hides the list and footer when myRebateList is empty; otherwise
	 * shows the list. Does nothing when isAdded() is false or there is no activity.
	 */
	final void refreshEmptyState() {
		if (!isAdded() || getActivity() == null) {
			return;
		}
		
		if (SessionData.getInstance().myRebateList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			pullDownListView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			pullDownListView.setVisibility(View.VISIBLE);
		}
	}

}
