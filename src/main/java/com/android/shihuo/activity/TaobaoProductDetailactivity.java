package com.android.shihuo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.session.WebScripts;
import com.android.shihuo.util.ActionLinkHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * The in-app web page for shop links. Extras: "url" (the page), and optionally "notice" (a banner
 * above the page), "assistant" (2 shows the search assistant), "product_id" and "module" ("try" or
 * "rebate", which picks the search-assistant request).
 */
public class TaobaoProductDetailactivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set once another app has been opened for a link; every finished page resets it.
     */
    static boolean blockExternalOpen = false;

    /**
     * Runs the page scripts on message 0 and the delayed banner script.
     */
    Handler handler = new ProductDetailHandler(this);
    /**
     * Receives the search-assistant results.
     */
    Handler searchHandler = new Handler();

    WebView webView;
    ProgressBar progressBar;
    /**
     * True while a page loads; ProgressAsyncTask runs until it turns false.
     */
    boolean loading = false;

    View noticeView;
    /**
     * Set once the notice banner is closed, so it stays closed.
     */
    boolean noticeClosed = false;

    View assistantIcon;
    View assistantLayout;
    ImageView headerImage;
    TextView priceRangeText;
    TextView storeText;
    TextView regionText;
    /**
     * True once the search-assistant data is shown.
     */
    boolean assistantShown = false;
    float slideStartX = 0.0F;
    /**
     * True once the tip on closing the search assistant was shown.
     */
    boolean closeTipShown = false;
    int assistantType;

    private String url;
    private String module;
    private int productId;
    private boolean firstPageDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_product_detail);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String notice = intent.getStringExtra("notice");
        assistantType = intent.getIntExtra("assistant", 0);
        productId = intent.getIntExtra("product_id", 0);
        module = intent.getStringExtra("module");

        findViewById(R.id.taobao_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.taobao_title)).setText("商品详情");
        findViewById(R.id.taobao_add_cart).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.taobao_progress);

        noticeView = findViewById(R.id.taobao_notice_layout);
        ((TextView) findViewById(R.id.taobao_notice_text)).setText(notice);
        findViewById(R.id.taobao_notice_close).setOnClickListener(new HideBannerClickListener(this));
        noticeView.setVisibility(TextUtils.isEmpty(notice) || noticeClosed ? View.GONE : View.VISIBLE);

        assistantIcon = findViewById(R.id.taobao_assistant_icon);
        assistantLayout = findViewById(R.id.taobao_assistant_layout);
        headerImage = (ImageView) findViewById(R.id.taobao_assistant_img);
        priceRangeText = (TextView) findViewById(R.id.taobao_assistant_price_range);
        storeText = (TextView) findViewById(R.id.taobao_assistant_store);
        regionText = (TextView) findViewById(R.id.taobao_assistant_region);
        assistantIcon.setOnClickListener(this);
        assistantLayout.setOnClickListener(this);
        assistantLayout.setVisibility(View.GONE);
        assistantIcon.setVisibility(assistantType == 2 ? View.VISIBLE : View.GONE);

        initWebView();
        if (assistantType == 2) {
            loadAssistant();
        }
        if (!TextUtils.isEmpty(url)) {
            setLoading(true);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TaobaoProductDetailactivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TaobaoProductDetailactivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Ends ProgressAsyncTask's loop.
        loading = false;
        super.onDestroy();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.taobao_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Images come on when the first page has finished (TaobaoWebViewClient).
        settings.setLoadsImagesAutomatically(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new TaobaoWebViewClient(this, settings));
        webView.setWebChromeClient(new TaobaoChromeClient(this));
    }

    /**
     * Asks the server for the search-assistant data of the product.
     */
    private void loadAssistant() {
        if ("try".equals(module)) {
            TryApi.search(this, productId, new TrySearchCallback(this));
        } else if ("rebate".equals(module)) {
            RebateApi.search(this, productId, new RebateSearchCallback(this));
        }
    }

    /**
     * Shows the progress bar while a page loads. When the first page has loaded, the page scripts
     * run and the history of its redirects is cleared (ProductDetailHandler).
     */
    void setLoading(boolean isLoading) {
        if (isLoading) {
            if (!loading) {
                loading = true;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                new ProgressAsyncTask(this).execute();
            }
        } else {
            loading = false;
            if (!firstPageDone) {
                firstPageDone = true;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * An empty url is not followed.
     */
    boolean shouldLoadUrl(String url) {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Phone, SMS and mail links go to the phone's own apps.
     */
    boolean handleUrl(String url) {
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * action:// links open the app's own pages.
     */
    boolean handleShihuoUrl(WebView view, String url) {
        if (url.startsWith("action://")) {
            ActionLinkHandler.getInstance().handleLink(this, url);
            return true;
        }
        return false;
    }

    /**
     * A link in another app's scheme opens that app, once per page.
     */
    void tryOpenApp(String url) {
        if (blockExternalOpen || url.startsWith("http://") || url.startsWith("https://")) {
            return;
        }
        blockExternalOpen = true;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void showCloseTip() {
        closeTipShown = true;
        Toast.makeText(this, "点击搜索助手可收起", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taobao_back:
                finish();
                break;
            case R.id.taobao_add_cart:
                webView.loadUrl(WebScripts.addToCart);
                break;
            case R.id.taobao_assistant_icon:
                if (!assistantShown) {
                    loadAssistant();
                }
                // The icon slides out; BannerAnimationListener then shows the assistant.
                Animation slide = new TranslateAnimation(slideStartX, assistantIcon.getWidth(), 0.0F, 0.0F);
                slide.setDuration(200L);
                slide.setAnimationListener(new BannerAnimationListener(this));
                assistantIcon.startAnimation(slide);
                break;
            case R.id.taobao_assistant_layout:
                assistantLayout.setVisibility(View.GONE);
                assistantIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
