/*
 * Shows a paged list of special-sale products for one category, chosen by the int extra type.
 * onCreate clears the shared product list in SessionData, builds the views and requests page 1.
 * This activity is registered as PullDownListView's listener and implements loadFirstPage and
 * loadNextPage, whose replies go to CabbagePriceFirstPageCallback and CabbagePriceNextPageCallback
 * with this activity passed in. Rows come from SpecialSaleAdapter on the inner ListView, below a
 * category header.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.SpecialSaleAdapter;
import com.android.shihuo.api.SpecialSaleApi;
import com.android.shihuo.util.ScreenUtils;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;
import com.umeng.analytics.MobclickAgent;

public class CabbagePriceActivity extends FragmentActivity implements
        View.OnClickListener, PullDownListener
{
    View loadingView;
    View errorView;
    View emptyView;
    private int type;
    private ListView innerListView;
    SpecialSaleAdapter adapter;
    PullDownListView pullDownListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabbage_price);
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no case in the header switch, so the title and
        // header image keep their layout defaults.
        type = intent.getIntExtra("type", 0);
        // SessionData is a singleton, so this list outlives the activity; clearing it first stops
        // an earlier visit's products from carrying over.
        if(SessionData.getInstance().specialSaleProductList != null){
            SessionData.getInstance().specialSaleProductList.clear();
        }
        initViews();
        loadFirstPage();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CabbagePriceActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CabbagePriceActivity");
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.cabbage_title);
        findViewById(R.id.cabbage_back).setOnClickListener(this);
        findViewById(R.id.share_button).setVisibility(View.GONE);
        loadingView = findViewById(R.id.special_sale_loading);
        errorView = findViewById(R.id.special_sale_error);
        emptyView = findViewById(R.id.special_sale_empty);
        errorView.setOnClickListener(this);
        pullDownListView = (PullDownListView)findViewById(R.id.pulldown_list);
        pullDownListView.setRefreshListioner(this);
        pullDownListView.setMore(false);
        pullDownListView.setAutoLoadMore(true);
        innerListView = pullDownListView.listView;
        adapter = new SpecialSaleAdapter(this);
        innerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 添加头部(cabbage_price_head子布局)
        View header = LayoutInflater.from(this).
                inflate(R.layout.cabbage_price_head, null);
        ImageView imageView = (ImageView)header.findViewById(R.id.image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The header image height is half the screen width, for example 540 on a 1080-wide screen.
        // The params object is changed in place before the header is attached.
        layoutParams.height = ScreenUtils.getScreenWidth(this) / 2;
        // Type values are single bits (1, 2, 4, 8, 16, 32), each choosing one header image and
        // title; other values change neither.
        switch (type) {
            case 1:
                imageView.setImageResource(R.drawable.cabbage_header_04);
                title.setText("俏佳人");
                break;
            case 4:
                imageView.setImageResource(R.drawable.cabbage_header_05);
                title.setText("巧家居");
                break;
            case 8:
                imageView.setImageResource(R.drawable.cabbage_header_02);
                title.setText("魅力男");
                break;
            case 2:
                imageView.setImageResource(R.drawable.cabbage_header_01);
                title.setText("辣妈淘");
                break;
            case 16:
                imageView.setImageResource(R.drawable.cabbage_header_03);
                title.setText("吃货街");
                break;
            case 32:
                imageView.setImageResource(R.drawable.cabbage_header_06);
                title.setText("其他");
                break;
            default:
                break;
        }
        // The header is added to the inner ListView, so it sits above the product rows and shifts
        // their positions by one.
        innerListView.addHeaderView(header);
        // The page starts in the loading state, with both the error view and the list hidden.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        pullDownListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cabbage_back:
                finish();
                break;
            case R.id.special_sale_error:
                // Tapping the error view retries page 1, first switching back to the loading view.
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                loadFirstPage();
                break;
        }
    }

    @Override
    public void loadFirstPage() {
        // Requests page 1 with 10 items per page. loadNextPage asks for specialSaleListPage + 1, so
        // that counter must hold the last page loaded.
        SpecialSaleApi.getSpecialSaleProducts(CabbagePriceActivity.this, 1, 10,type, new CabbagePriceFirstPageCallback(this));
    }

    @Override
    public void loadNextPage() {
        // With specialSaleListPage at 3, this requests page 4 with 10 items for the same type.
        SpecialSaleApi.getSpecialSaleProducts(CabbagePriceActivity.this,SessionData.getInstance().specialSaleListPage+1,10,type, new CabbagePriceNextPageCallback(this));
    }
}
