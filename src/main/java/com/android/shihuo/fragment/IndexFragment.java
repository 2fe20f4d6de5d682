/*
 * Builds the home screen: a pull-down list fed by SpecialSaleApi, topped by a header with a
 * sliding banner pager, three fixed banner images and six category tiles. onCreateView inflates
 * and sizes the header first, then onViewCreated wires the list, attaches that header, shows the
 * loading state and sends two requests. Replies return through callback objects handed this
 * fragment. refreshBanners rebuilds pager pages and dots from the banners list and restarts a
 * 3-second auto-advance timer, which onDestroy stops. Scroll callbacks track whether the list end
 * is reached, trigger load-more when scrolling stops there, and toggle a back-to-top button.
 */
package com.android.shihuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.shihuo.ApplicationController;
import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.CabbagePriceActivity;
import com.android.shihuo.adapter.IndexSpecialSaleAdapter;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.api.SpecialSaleApi;
import com.android.shihuo.entity.listitem.ListItemIndexBanners;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.util.ScreenUtils;
import com.android.shihuo.view.ChildViewPager2;
import com.android.shihuo.view.PullDownListView;
import com.android.shihuo.view.PullDownListener;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click, scroll and pull-down listener, so one onClick switch serves retry,
 * back-to-top and all six category tiles.
 */
public class IndexFragment extends BaseFragment implements OnClickListener, OnScrollListener, PullDownListener {
    /**
     * These status views and several other fields are package-private, which lets same-package
     * types handed this fragment, such as the callbacks built in loadData, reach them.
     */
    View loadingView;
    View retryView;
    View emptyView;
    private View backToTopView;
    private View headerView;

    ImageLoader imageLoader;

    ChildViewPager2 bannerPager;
    private View bannerContainer;
    private ViewGroup dotContainer;
    private PagerAdapter bannerAdapter;
    /**
     * One dot per banner, rebuilt by refreshBanners; index 0 starts highlighted.
     */
    ImageView[] dotViews;
    NetworkImageView bannerImage1;
    NetworkImageView bannerImage2;
    NetworkImageView bannerImage3;
    LinearLayout categoryContainer;
    private ImageView categoryIcon1;
    private ImageView categoryIcon2;
    private ImageView categoryIcon3;
    private ImageView categoryIcon4;
    private ImageView categoryIcon5;
    private ImageView categoryIcon6;
    /**
     * Screen width in pixels, read once in onCreateView before any header view is sized from it.
     */
    int screenWidth;

    PullDownListView listView;
    private ListView innerListView;
    IndexSpecialSaleAdapter listAdapter;
    /**
     * Created with the fragment, so runnables posted to it run on the looper of the thread that
     * built the fragment.
     */
    Handler handler = new Handler();

    /**
     * True while the last visible row is within one row of the list end; onScrollStateChanged
     * reads it.
     */
    private boolean reachedEnd = false;

    /**
     * Gate for automatic load-more when scrolling stops; it starts false, so nothing more loads
     * until it is set true.
     */
    boolean loadMoreEnabled = false;

    /**
     * Mirrors backToTopView visibility so onScroll only touches the view when the state flips.
     */
    private boolean backToTopShown = false;

    boolean initialized = false;

    boolean refreshing = false;

    private TimerTask bannerTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header must be inflated and sized here, before onViewCreated, because initList hands
        // this headerView to the pull-down list.
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_header, null);
        imageLoader = ApplicationController.getInstance().getImageLoader();
        initBanners(headerView);
        View view = inflater.inflate(R.layout.fragment_index, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view);
        // The loading state stays up until a reply arrives; loadData then sends both requests.
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        loadData();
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-advance so no more ticks fire for a destroyed fragment.
        stopBannerTimer();
    }

    /**
     * Daemon timer, so it never keeps the process alive by itself; a new one is created after each
     * cancel.
     */
    private Timer bannerTimer = null;

    private void startBannerTimer() {
        // Timer.cancel leaves a Timer unusable, which is why stopBannerTimer nulls it and this
        // creates a fresh one.
        if (bannerTimer == null) {
            bannerTimer = new Timer(true);
        }
        bannerTask = new PeriodicTickTask(this);
        // First tick after 3000 ms, then one every 3000 ms, each run by PeriodicTickTask on the
        // timer's background thread.
        bannerTimer.schedule(bannerTask, 3000, 3000);
    }

    /**
     * Does nothing harmful when nothing is running; both refreshBanners and onDestroy call it.
     */
    private void stopBannerTimer() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel();
            bannerTask = null;
        }
    }

    private void initList(View view) {
        if (getActivity() == null) {
            return;
        }
        loadingView = view.findViewById(R.id.status_loading);
        retryView = view.findViewById(R.id.status_retry);
        retryView.setOnClickListener(this);
        emptyView = view.findViewById(R.id.status_empty);

        backToTopView = view.findViewById(R.id.backToTopView);
        backToTopView.setOnClickListener(this);
        backToTopView.setVisibility(View.GONE);

        listView = (PullDownListView) view.findViewById(R.id.listView);
        listView.setRefreshListioner(this);
        listView.setMore(false);
        listView.setAutoLoadMore(true);
        listView.setHeaderView(headerView);
        // The scroll listener, the adapter and back-to-top scrolling all act on this inner
        // ListView, not on the pull-down wrapper.
        innerListView = listView.listView;

        listAdapter = new IndexSpecialSaleAdapter(getActivity());
        innerListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        innerListView.setOnScrollListener(this);
    }

    /**
     * Offscreen page limit used when the banner pager shows only its placeholder page.
     */
    private final int offscreenLimit = 2;

    /**
     * Banners for the pager; refreshBanners treats null or empty as a single placeholder page.
     */
    List<ListItemIndexBanners> banners = new ArrayList<ListItemIndexBanners>();

    List<View> bannerViews = new ArrayList<View>();

    private void initBanners(View headerView) {
        if (getActivity() == null) {
            return;
        }
        bannerPager = (ChildViewPager2) headerView.findViewById(R.id.viewPagerIndexBanner);
        // Also stores this pager in a static field of ChildViewPager2.
        ChildViewPager2.current = bannerPager;
        bannerContainer = headerView.findViewById(R.id.boxBanner);
        // The banner strip is a third of the screen width tall, e.g. 1080 px wide gives 360 px.
        bannerContainer.getLayoutParams().height = screenWidth / 3;
        dotContainer = (ViewGroup) headerView.findViewById(R.id.boxBannerDot);

        bannerImage1 = (NetworkImageView) headerView.findViewById(R.id.imgBannerIndex1);
        bannerImage2 = (NetworkImageView) headerView.findViewById(R.id.imgBannerIndex2);
        bannerImage3 = (NetworkImageView) headerView.findViewById(R.id.imgBannerIndex3);
        // Image 1 is a square 7/16 of the width: 1080 * 7 / 16 = 7560 / 16 = 472 after integer
        // division.
        bannerImage1.getLayoutParams().height = screenWidth * 7 / 16;
        bannerImage1.getLayoutParams().width = screenWidth * 7 / 16;
        // Images 2 and 3 share one size: width 9/16 of the screen and height 7/18 of that width,
        // so at 1080 px they are 607 wide by 236 high.
        int img2Height = screenWidth * 9 / 16;
        int img3Height = img2Height * 7 / 18;
        bannerImage3.getLayoutParams().height = img3Height;
        bannerImage3.getLayoutParams().width = img2Height;
        bannerImage2.getLayoutParams().height = img3Height;
        bannerImage2.getLayoutParams().width = img2Height;
        bannerImage1.setDefaultImageResId(R.drawable.banner_default);
        bannerImage1.setErrorImageResId(R.drawable.banner_default);
        bannerImage2.setDefaultImageResId(R.drawable.wide_banner_default);
        bannerImage2.setErrorImageResId(R.drawable.wide_banner_default);
        bannerImage3.setDefaultImageResId(R.drawable.wide_banner_default);
        bannerImage3.setErrorImageResId(R.drawable.wide_banner_default);
        categoryContainer = (LinearLayout) headerView.findViewById(R.id.tableCategoryContainer);
        categoryIcon1 = (ImageView) headerView.findViewById(R.id.imgCategoryVegetable);
        categoryIcon2 = (ImageView) headerView.findViewById(R.id.imgCategoryFruit);
        categoryIcon3 = (ImageView) headerView.findViewById(R.id.imgCategoryMeat);
        categoryIcon4 = (ImageView) headerView.findViewById(R.id.imgCategorySeafood);
        categoryIcon5 = (ImageView) headerView.findViewById(R.id.imgCategoryMilk);
        categoryIcon6 = (ImageView) headerView.findViewById(R.id.imgCategorySnack);
        // Division by 3 happens first and truncates before scaling by 163/212: at 1080 px, 360 *
        // 163 / 212 = 276.
        int height = screenWidth / 3 * 163 / 212;
        categoryIcon1.getLayoutParams().height = height;
        categoryIcon2.getLayoutParams().height = height;
        categoryIcon3.getLayoutParams().height = height;
        categoryIcon4.getLayoutParams().height = height;
        categoryIcon5.getLayoutParams().height = height;
        categoryIcon6.getLayoutParams().height = height;
        // All six tiles route to onClick, which tells them apart by view id.
        categoryIcon1.setOnClickListener(this);
        categoryIcon2.setOnClickListener(this);
        categoryIcon3.setOnClickListener(this);
        categoryIcon4.setOnClickListener(this);
        categoryIcon5.setOnClickListener(this);
        categoryIcon6.setOnClickListener(this);
    }

    /**
     * Rebuilds pager pages and dots from banners and restarts the auto-advance; it returns with no
     * change when the fragment has no activity.
     */
    final void refreshBanners() {
        if (getActivity() == null) {
            return;
        }
        // Pages and dots of an earlier reply are dropped, so a refresh shows only the new banners.
        bannerViews.clear();
        dotContainer.removeAllViews();
        // With no banners, one placeholder page is shown, no dots are added and dotViews keeps its
        // earlier array.
        if (banners == null || banners.size() == 0) {
            View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.pager_item_banner, null);
            NetworkImageView image = (NetworkImageView) bannerView.findViewById(R.id.imgContent);
            image.setDefaultImageResId(R.drawable.wide_banner_default);
            bannerViews.add(bannerView);
        } else {
            dotViews = new ImageView[banners.size()];
            for (int i = 0; i < banners.size(); i++) {
                View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.pager_item_banner, null);
                final ListItemIndexBanners banner = banners.get(i);
                NetworkImageView image = (NetworkImageView) bannerView.findViewById(R.id.imgContent);
                image.setDefaultImageResId(R.drawable.wide_banner_default);
                image.setErrorImageResId(R.drawable.wide_banner_default);
                image.setImageUrl(banner.getImg(), ApplicationController.getInstance().getImageLoader());
                bannerViews.add(bannerView);

                ImageView dot = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margin is in pixels, because LayoutParams takes raw pixel values.
                params.leftMargin = 6;
                dot.setLayoutParams(params);
                dotViews[i] = dot;
                // The first page is the one shown after setAdapter, so its dot starts highlighted.
                if (i == 0) {
                    dotViews[i].setBackgroundResource(R.drawable.indicator_current);
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.indicator);
                }
                dotContainer.addView(dotViews[i]);

                // Each page gets its own listener, built only from this fragment; the banner
                // itself is not passed in.
                bannerView.setOnClickListener(new BannerClickListener(this));
            }
        }
        bannerAdapter = new BannerPagerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        // Keeps every banner page alive, so 4 banners give a limit of 4; the placeholder case uses
        // offscreenLimit, which is 2.
        bannerPager.setOffscreenPageLimit(banners != null && banners.size() != 0 ? banners.size() : offscreenLimit);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Stopping first means repeated refreshes leave one running tick task, not one per call.
        stopBannerTimer();
        startBannerTimer();
    }

    boolean isPaused = false;

    Handler bannerHandler = new BannerHandler(this);

    String bannerTitle = "";

    private void loadData() {
        if (getActivity() == null) {
            return;
        }
        // Two independent requests whose replies may arrive in either order. The special-sale
        // request passes page 1 and the same 10 that loadNextPage sends.
        ServerApi.fetchIndexData(getActivity(), new IndexLoadCallback(this));
        SpecialSaleApi.getSpecialSaleProducts(getActivity(), 1, 10, 0, new SpecialSaleLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.status_retry:
            loadData();
            break;
        case R.id.backToTopView:
            if (innerListView != null) {
                // Jumps to row 5 first, so the smooth scroll only travels a few rows back to the
                // top instead of the whole list.
                innerListView.setSelection(5);
                innerListView.smoothScrollToPosition(0);
            }
            break;
        case R.id.imgCategoryVegetable:
            // Each tile opens the same activity with a different power-of-two "type" extra: 1, 2,
            // 4, 8, 16 or 32.
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 1));
            break;
        case R.id.imgCategoryFruit:
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 2));
            break;
        case R.id.imgCategoryMeat:
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 4));
            break;
        case R.id.imgCategorySeafood:
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 8));
            break;
        case R.id.imgCategoryMilk:
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 16));
            break;
        case R.id.imgCategorySnack:
            startActivity(new Intent(getActivity(), CabbagePriceActivity.class).putExtra("type", 32));
            break;
        default:
            break;
        }
    }

    @Override
    public void loadFirstPage() {
        // A pull-down refresh reloads both the index data and the first special-sale page.
        loadData();
    }

    @Override
    public void loadNextPage() {
        if (getActivity() == null) {
            return;
        }
        // The next page number comes from shared SessionData, so an index of 3 requests page 4;
        // the reply goes to SpecialSaleMoreCallback.
        SpecialSaleApi.getSpecialSaleProducts(getActivity(), SessionData.getInstance().specialSaleIndex + 1, 10, 0,
                new SpecialSaleMoreCallback(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 12, 8 visible and 21 total gives 20 >= 20, so the end counts as reached
        // one row early.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            reachedEnd = true;
        } else {
            reachedEnd = false;
        }
        // Back-to-top appears once first plus visible reaches 20, e.g. first 14 with 6 visible,
        // and hides again when the list is scrolled back above that.
        if (firstVisibleItem + visibleItemCount >= 20) {
            if (!backToTopShown) {
                backToTopView.setVisibility(View.VISIBLE);
                backToTopShown = true;
            }
        } else {
            if (backToTopShown) {
                backToTopView.setVisibility(View.GONE);
                backToTopShown = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more fires only after scrolling has come to rest at the end, not mid-fling, and
        // only while loadMoreEnabled is true.
        if (reachedEnd && scrollState == OnScrollListener.SCROLL_STATE_IDLE && loadMoreEnabled) {
            listView.loadMore();
        }
    }

}
