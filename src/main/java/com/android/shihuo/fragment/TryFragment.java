/*
 * Shows try products in a pull-down list backed by shared SessionData. initViews starts in a
 * loading state with the list hidden. loadFirstPage and loadNextPage send requests whose callbacks
 * post result tasks to handler, and those tasks switch the views and update the counters. Tapping
 * the retry view restores the loading state and asks for the first page again.
 */
package com.android.shihuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.shihuo.R;
import com.android.shihuo.adapter.TryProductQueryAdapter;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.SessionData;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

public class TryFragment extends BaseFragment implements OnClickListener, PullDownListener {

    View loadingView;
    View emptyView;
    View footerView;

    PullDownListView tryList;
    private ListView innerListView;
    TryProductQueryAdapter listAdapter;
    /**
     * Built with the fragment, so posted tasks run on that thread's looper.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try, null);
        return view;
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews(View view) {
        if (getActivity() == null) {
            return;
        }
        loadingView = view.findViewById(R.id.status_loading);
        // Named emptyView but bound to the retry status view; the fail task shows it, and onClick
        // retries from it.
        emptyView = view.findViewById(R.id.status_retry);
        emptyView.setOnClickListener(this);
        // footerView is the end-of-list view that the success tasks show once a reply brings fewer
        // than 8 items.
        footerView = view.findViewById(R.id.status_empty);

        tryList = (PullDownListView) view.findViewById(R.id.listTry);
        tryList.setRefreshListioner(this);
        tryList.setMore(false);
        tryList.setAutoLoadMore(true);
        innerListView = tryList.listView;

        listAdapter = new TryProductQueryAdapter(getActivity(), this);
        innerListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // The list stays hidden until a first-page result or a failure switches the views.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        tryList.setVisibility(View.GONE);
    }

    @Override
    public void loadFirstPage() {
        if (getActivity() == null) {
            return;
        }
        // Asks for 8 items, the count the success tasks compare against to decide whether more
        // pages remain.
        TryApi.queryProducts(getActivity(), 1, 1, 8, new TryCallback(this));
    }

    @Override
    public void loadNextPage() {
        if (getActivity() == null) {
            return;
        }
        // Requests the page after SessionData.homePage, so homePage 2 requests page 3;
        // TryMoreSuccessTask advances it only on a non-empty reply.
        TryApi.queryProducts(getActivity(), 1, SessionData.getInstance().homePage + 1, 8, new TryMoreCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.status_retry:
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            tryList.setVisibility(View.GONE);
            loadFirstPage();
            break;
        default:
            break;
        }
    }

}
