/*
 * Fragment that shows one paged list from TryApi.queryOrderLists, with loading, failure, empty and
 * no-data views. loadFirstPage and loadNextPage each pass a new callback. The runnables those
 * callbacks post write searchPage and myTryList in SessionData and switch the package-private view
 * fields directly. A refresh broadcast, registered in onCreate and removed in onDestroy, reloads
 * page one, and a tap on the failure view does the same after showing the loader.
 */
package com.android.shihuo.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.TryRecordActivity;
import com.android.shihuo.adapter.MytryAdapter;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class TryMytryFragment extends BaseFragment implements View.OnClickListener, PullDownListener
{
	PullDownListView pullDownList;
	MytryAdapter adapter;
	/**
	 * Bound to the same id as pullDownList, so showing or hiding contentView shows or hides the
	 * pull-down list.
	 */
	View contentView;
	View loadingView;
	View failedView;
	private Button retryButton;
	View noDataView;
	
	View emptyView;
	private RelativeLayout rootLayout;
	
	private ListView innerListView;
	
	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructed the
	 * fragment; both load callbacks deliver their runnables here.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActivity() != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.android.shihuo.mytry.refresh");
			// Refresh broadcasts reload page one. The receiver is unregistered in onDestroy(), and both
			// calls need getActivity() to be non-null.
			getActivity().registerReceiver(refreshReceiver, intentFilter);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_try_mine, null);
		
		

		emptyView = rootView.findViewById(R.id.include_page_empty);
		contentView = rootView.findViewById(R.id.listview_mytry);
		loadingView = rootView.findViewById(R.id.progressbar_view);
		failedView = rootView.findViewById(R.id.retry_view);
		
		// Tapping the failure view runs the retry_view branch of onClick, which reloads page one.
		failedView.setOnClickListener(this);
		
		noDataView = rootView.findViewById(R.id.layout_nodata);
		
		rootLayout = (RelativeLayout)rootView.findViewById(R.id.layout_base_root);
		
		pullDownList = (PullDownListView) rootView
				.findViewById(R.id.listview_mytry);
		pullDownList.setRefreshListioner(this);
		// Loading more stays off until a first-page reply of 10 or more items turns it on.
		pullDownList.setMore(false);
		pullDownList.setAutoLoadMore(true);

		innerListView = pullDownList.listView;
		if (getActivity() != null) {
			// The adapter is created only when the fragment has an activity; onResume checks it
			// for null before notifying.
			adapter = new MytryAdapter(getActivity());
			innerListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		retryButton = (Button) rootView.findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(this);
		
		// Starts in the loading state; the first reply's runnable switches to the list, empty or
		// failure views.
		emptyView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.GONE);
		
		loadFirstPage();
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (getActivity() != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_retry:
			// Only a TryRecordActivity host receives result code 1 and is finished; in any other
			// host this button does nothing.
			if (getActivity() instanceof TryRecordActivity) {
				getActivity().setResult(1);
				getActivity().finish();
			}
			break;
		case R.id.retry_view:
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			failedView.setVisibility(View.GONE);
			
			loadFirstPage();
			break;
		}
	}

        @Override
        public void loadFirstPage()
        {
            if(getActivity() != null)
            {
                // Always asks for page 1 with 10, the size the success runnables compare batches
                // against. The leading 1 is the same value loadNextPage passes.
                TryApi.queryOrderLists(getActivity(),
                    1,
                    1,
                    10, new TryMytryFirstLoadCallback(this));//硬编码
            }
        }

        @Override
        public void loadNextPage()
        {
            if(getActivity() != null)
            {
                // The page comes from searchPage, which is 1 after a first load and rises by one
                // per non-empty load-more. For example, searchPage 2 requests page 3. Failed or
                // empty replies leave searchPage unchanged, so the same page is requested again.
                TryApi.queryOrderLists(getActivity(),
                    1,
                    SessionData.getInstance().searchPage + 1,
                    10, new TryMytryLoadMoreCallback(this));//硬编码
            }
        }

        final void updateEmptyState()
        {
            // Skipped unless isAdded() is true and getActivity() is non-null.
            if(isAdded())
            {
                if(getActivity() != null)
                {
                    // An empty list shows emptyView on a white background. Otherwise the list is
                    // shown on bg_base_all, and noDataView keeps the state the caller set.
                    if(SessionData.getInstance().myTryList.size() == 0)
                    {
                            emptyView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                            rootLayout.setBackgroundColor(Color.WHITE);
                    } else
                    {
                            emptyView.setVisibility(View.GONE);
                            contentView.setVisibility(View.VISIBLE);
                            rootLayout.setBackgroundResource(R.color.bg_base_all);
                    }
                }
            }
        }

        /**
         * Created with the fragment, so it exists before onCreate registers it.
         */
        private BroadcastReceiver refreshReceiver = new TryRefreshReceiver(this);

	
}
