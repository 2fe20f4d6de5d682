package com.android.shihuo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.shihuo.adapter.ProductQueryGridAdapter;
import com.android.shihuo.api.TryApi;
import com.umeng.analytics.MobclickAgent;

public class HotActivity extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    SwipeRefreshLayout refreshLayout;
    ProductQueryGridAdapter adapter;
    TextView emptyText;
    View headerView;
    Handler handler;

    public HotActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        headerView = getLayoutInflater().inflate(2130903104, null);
        setContentView(headerView);
        ((TextView) findViewById(2131165339)).setText("\u70ed\u95e8");
        findViewById(2131165338).setOnClickListener(this);
        findViewById(2131165340).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(2131165538);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(2131034142, 2131034134, 2131034140, 2131034135);
        GridView gridView = (GridView) findViewById(2131165541);
        adapter = new ProductQueryGridAdapter(this);
        gridView.setAdapter(adapter);
        emptyText = (TextView) findViewById(2131165540);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotActivity");
        MobclickAgent.onResume(this);
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case 2131165338:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        TryApi.queryProducts(this, 3, 1, Integer.MAX_VALUE, new TryProductQueryCallback(this));
    }
}
