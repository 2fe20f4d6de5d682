package com.android.shihuo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.RebateAdapter;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;

/**
 * Rebate-product list (main tab 2). The first page loads when the view is created and on refresh;
 * further pages of 8 come from load-more.
 */
public class RebateListFragment extends BaseFragment implements OnClickListener, PullDownListener {

    View loadingView;
    View errorView;
    View endHintView;

    PullDownListView pullDownListView;
    private ListView innerListView;
    RebateAdapter adapter;
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rebate_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadFirstPage();
    }

    private void initViews(View view) {
        if (getActivity() == null) {
            return;
        }
        loadingView = view.findViewById(R.id.status_loading);
        errorView = view.findViewById(R.id.status_retry);
        errorView.setOnClickListener(this);
        endHintView = view.findViewById(R.id.status_empty);

        pullDownListView = (PullDownListView) view.findViewById(R.id.listRebate);
        pullDownListView.setRefreshListioner(this);
        pullDownListView.setMore(false);
        pullDownListView.setAutoLoadMore(true);
        innerListView = pullDownListView.listView;

        adapter = new RebateAdapter(getActivity(), this);
        innerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Starts in the loading state; the list stays hidden until the first reply.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        pullDownListView.setVisibility(View.GONE);
    }

    @Override
    public void loadFirstPage() {
        if (getActivity() == null) {
            return;
        }
        RebateApi.getRebateProducts(getActivity(), 1, 8, new RebateListCallback(this));
    }

    @Override
    public void loadNextPage() {
        if (getActivity() == null) {
            return;
        }
        // The page after SessionData.rebateListPage; RebateSuccessTask advances the counter.
        RebateApi.getRebateProducts(getActivity(), SessionData.getInstance().rebateListPage + 1, 8,
                new RebateCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.status_retry:
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            pullDownListView.setVisibility(View.GONE);
            loadFirstPage();
            break;
        default:
            break;
        }
    }

}
