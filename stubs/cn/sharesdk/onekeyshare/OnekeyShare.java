// Stand-in for the share SDK's OnekeyShare sheet: no sheet is shown; show() shares and answers through the callback on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private PlatformActionListener callback;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Completes when there is a text or a link to share, otherwise answers onError. No platform is
     * picked, so the listener gets a null platform.
     */
    public void show(Context context) {
        Log.d("OnekeyShare", "share " + title + " | " + text + " | " + url + " | " + titleUrl + " | " + imageUrl
                + " | " + comment + " | " + site + " " + siteUrl);
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        final boolean empty = TextUtils.isEmpty(text) && TextUtils.isEmpty(url) && TextUtils.isEmpty(titleUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    l.onError(null, ACTION_SHARE, new Throwable("nothing to share"));
                } else {
                    l.onComplete(null, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
