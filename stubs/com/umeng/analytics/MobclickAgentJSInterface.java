// Stand-in for the analytics SDK's web-page bridge MobclickAgentJSInterface: logs that it was attached and does no more.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MobclickAgentJSInterface {

    /**
     * The web view and its chrome client are left as the caller set them.
     */
    public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient chromeClient) {
        Log.d("MobclickAgentJSInterface", "attached to " + context.getClass().getSimpleName());
    }
}
