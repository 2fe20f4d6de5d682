/*
 * Shows a web page in a WebView to logged-in users and a login prompt to everyone else. onCreate
 * configures the WebView, attaches chrome and web clients plus an analytics JavaScript bridge, and
 * loads url if it is already set. onResume asks ServerApi for a URL through a callback and
 * re-checks login state, so returning from LoginActivity refreshes both. Refresh reloads the page
 * when url is set and otherwise repeats the URL request. The back key steps back through web
 * history instead of leaving.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.session.UserSessionStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentJSInterface;

public class GiftExchangeFragment extends FragmentActivity implements View.OnClickListener {
    protected WebView webView;
    protected Handler handler;
    private View emptyView;
    /**
     * Page address, loaded in onCreate only when non-empty; whether it is empty decides what the
     * refresh button does. Nothing in this class assigns it.
     */
    protected String url;

    public GiftExchangeFragment() {
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_exchange);
        ((TextView) findViewById(R.id.title_text_b)).setText("\u4f59\u989d\u5151\u73b0");
        findViewById(R.id.title_back_b).setOnClickListener(this);
        emptyView = findViewById(R.id.gift_login_layout);
        ((Button) findViewById(R.id.btn_do_login)).setOnClickListener(this);
        initWebView();
        // The same chrome client instance is also handed to MobclickAgentJSInterface below.
        GiftWebChromeClient localVeryCDChromeClient = new GiftWebChromeClient(this);
        webView.setWebChromeClient(localVeryCDChromeClient);
        webView.setWebViewClient(new GiftWebViewClient(this));
        // Created after both clients are set on webView; the instance is not kept in a field.
        new MobclickAgentJSInterface(this, webView,
                localVeryCDChromeClient);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Called here so the first frame already shows either the page or the login prompt.
        updateContentVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GiftExchangeFragment");
        MobclickAgent.onResume(this);
        // Runs on every resume, not only the first, so the URL is requested again each time the
        // screen returns.
        loadUserInfo();
        updateContentVisibility();
    }

    private void loadUserInfo() {
        ServerApi.fetchDuibaUrl(this, new DuibaUrlCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GiftExchangeFragment");
        MobclickAgent.onPause(this);
    }

    protected void initWebView() {
        webView = (WebView) findViewById(R.id.gift_webview);
        WebSettings settings = this.webView.getSettings();
        // JavaScript must be on for the page itself and for the analytics JavaScript bridge
        // attached in onCreate.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        CookieManager.getInstance().setAcceptCookie(true);
        // PluginState exists only from API level 9 on, hence the SDK_INT > 8 guard.
        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        this.webView.setLongClickable(true);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setDrawingCacheEnabled(true);
        // App cache, database and DOM storage are enabled together so the page can keep local data
        // between loads.
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.gift_web_refresh:
                // With a URL present the current page reloads; with none, the URL is requested
                // again instead.
                if (!TextUtils.isEmpty(url)) {
                    webView.reload();
                    break;
                } else {
                    loadUserInfo();
                    break;
                }
            case R.id.gift_web_back:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                }
                break;
            case R.id.btn_do_login:
                Intent localIntent = new Intent(this, LoginActivity.class);
                // The from extra becomes LoginActivity's fromPage, which it reports in its
                // statistics event.
                localIntent.putExtra("from", "GiftExchangeFragment");
                startActivity(localIntent);
                break;
            case R.id.title_back_b:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so the activity's
        // default back handling is skipped: back either steps back in web history or only shows a
        // toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                webView.goBack();
            } else {
                Toast.makeText(this, "\u70B9\u51FB\u5DE6\u4E0A\u89D2\u5173\u95ED\u8BE5\u7A97\u53E3", Toast.LENGTH_SHORT).show();
            }

        }

        return false;
    }

    // Web content only for logged-in users, otherwise the login prompt
    private void updateContentVisibility() {

        // A uid of 0 in the stored login result means no user is logged in.
        if (UserSessionStore.getLoginResult(this).getUid() != 0) {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
