/*
 * Shows products from TryApi in a pull-to-refresh grid. Both each resume and each swipe call
 * onRefresh, which queries with the fixed arguments 3, 1 and Integer.MAX_VALUE and hands the
 * result to a callback built around this activity. The adapter, empty-text view and refresh layout
 * are package-private fields.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.shihuo.R;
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
        // Inflated by hand and kept in headerView before being set as the content view.
        headerView = getLayoutInflater().inflate(R.layout.activity_hot, null);
        setContentView(headerView);
        ((TextView) findViewById(R.id.title_text_c)).setText("\u70ed\u95e8");
        findViewById(R.id.title_back_c).setOnClickListener(this);
        findViewById(R.id.title_right_c).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hot_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Takes color resource ids, not color values.
        refreshLayout.setColorScheme(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        GridView gridView = (GridView) findViewById(R.id.hot_grid);
        adapter = new ProductQueryGridAdapter(this);
        gridView.setAdapter(adapter);
        emptyText = (TextView) findViewById(R.id.hot_empty_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotActivity");
        MobclickAgent.onResume(this);
        // Reloads the grid every time the screen returns to the foreground, not only on first
        // show.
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
            case R.id.title_back_c:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Passes 3, 1 and Integer.MAX_VALUE as they stand and a new callback on every call; this
        // method does not stop the refresh spinner itself.
        TryApi.queryProducts(this, 3, 1, Integer.MAX_VALUE, new TryProductQueryCallback(this));
    }
}
