/*
 * Shows the user agreement page in a WebView. A fixed URL is loaded after initWebView sets up the
 * web settings, cookies, zoom, storage and a chrome client tied to this activity. The back button
 * in the title bar closes the screen.
 */
package com.android.shihuo.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgentJSInterface;

public class ProtocolActivity  extends FragmentActivity implements OnClickListener {
	private final String url = "https://www.agreement-site.example/pages/agreement";

	View loadingView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tryrules);

		findViewById(R.id.title_bar_back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.title_bar_title);
		textView.setText("用户协议");

		webView = (WebView) findViewById(R.id.webView);
		loadingView = findViewById(R.id.loading_view);
		// The loading view is made visible before the page load starts.
		loadingView.setVisibility(View.VISIBLE);

		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// JavaScript is turned on so that scripts in the loaded page run.
		webSettings.setJavaScriptEnabled(true);

		webSettings.setLoadsImagesAutomatically(true);

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(false);

		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);

		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		// Set cookie
		CookieManager.getInstance().setAcceptCookie(true);

		// Enable plugins.
		if (Build.VERSION.SDK_INT > 8) {
			webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

		// Enable zoom.
		webSettings.setSupportZoom(true);
		webSettings.setSupportMultipleWindows(true);

		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// HTML5
		webView.setDrawingCacheEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// Set chrome client
		ProtocolChromeClient tryClient = new ProtocolChromeClient(this);
		// The same chrome client instance is given to the WebView and to MobclickAgentJSInterface,
		// together with this activity and the WebView.
		webView.setWebChromeClient(tryClient);
		
		new MobclickAgentJSInterface(this, webView, tryClient);

		// Load url.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Only the title-bar back button is handled. Every other id falls through to the default case
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}
	
}
