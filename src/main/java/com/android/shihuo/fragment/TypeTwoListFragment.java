/*
 * Fragment listing TryApi.queryOrderLists results requested with 2 as the first numeric argument,
 * paged through productPage and tryApplyList in SessionData. onViewCreated binds the views and
 * shows the progress view before requesting page one. Each request passes a callback whose
 * runnables, posted to handler, update the shared list, page counter and views. A tap on retryView
 * repeats the first-page request.
 */
package com.android.shihuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.TryMytryAdapter;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class TypeTwoListFragment extends Fragment implements View.OnClickListener, PullDownListener
{
	PullDownListView pullDownList;
	TryMytryAdapter adapter;
	View emptyView;
	View retryView;
	View noDataView;
	
	private ListView innerListView;
	
	/**
	 * Posts to the looper of the thread that created the fragment; both load callbacks deliver
	 * their runnables here.
	 */
	Handler handler = new Handler();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_try_type, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Must come first, because the visibility calls and the callbacks' runnables use the
		// fields it assigns.
		bindViews(view);
		
		pullDownList.setVisibility(View.GONE);
		// emptyView holds the progressbar_view view, so this shows progress while page one loads.
		emptyView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		
		loadFirstPage();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	private void bindViews(View rootView) {
		// The progressbar_view view is stored as emptyView; the runnables hide it once a reply
		// arrives.
		emptyView = rootView.findViewById(R.id.progressbar_view);
		retryView = rootView.findViewById(R.id.retry_view);
		retryView.setOnClickListener(this);
		
		noDataView = rootView.findViewById(R.id.layout_nodata);
		
		pullDownList = (PullDownListView) rootView
				.findViewById(R.id.refresh_listview);
		pullDownList.setRefreshListioner(this);
		pullDownList.setMore(false);
		pullDownList.setAutoLoadMore(true);

		// adapter and innerListView exist only if getActivity() was non-null when the views were bound.
		if (getActivity() != null) {
			innerListView = pullDownList.listView;
			adapter = new TryMytryAdapter(getActivity());
			innerListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadFirstPage() {

		if (getActivity() != null) {
			// Always requests page 1 with 10, the size the success runnables compare batches
			// against.
			TryApi.queryOrderLists(
					getActivity(),
					2, // 硬编码
					1,
					10,// 硬编码
					new TypeTwoLoadCallback(this));
		}
	}

    @Override
    public void loadNextPage()
    {
        if (getActivity() != null)
        {
            // For example, productPage 1 after a first load requests page 2. productPage rises
            // only on non-empty load-more replies, so a failure repeats the same page.
            TryApi.queryOrderLists(
                getActivity(),
                2,// 硬编码
                SessionData.getInstance().productPage + 1,
                10,// 硬编码
                new TypeTwoLoadMoreCallback(this));
        }
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.retry_view:
			pullDownList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
			
			loadFirstPage();
			break;
		}
	}
	
}
