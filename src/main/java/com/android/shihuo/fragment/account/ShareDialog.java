/*
 * Shows a bottom sheet with two share targets and shares the current trial item from
 * SessionData.myTryItem to WechatMoments or QZone through ShareSDK. The dialog registers itself as
 * the platform action listener. Each outcome becomes a Message sent to the Handler passed in at
 * construction: 257 for completion, 258 for error or cancel. That handler is the only channel for
 * the result, and the dialog itself never calls dismiss.
 */
package com.android.shihuo.fragment.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

    /**
     * Used for ShareSDK initialisation and platform lookup on each click.
     */
    private Context context;
    /**
     * Receives the result codes posted by the platform callbacks. Messages are handled on this
     * handler's own looper thread.
     */
    private Handler handler;

    public ShareDialog(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView; Android throws if it is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setContentView(R.layout.dialog_share);
        // Applied after the content is set, so the window spans the full width, wraps its content
        // height and sits at the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.dialog_share_wx_moment).setOnClickListener(this);
        findViewById(R.id.dialog_share_qzone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, before any platform lookup.
        ShareSDK.initSDK(context);
        switch (v.getId()) {
            case R.id.dialog_share_wx_moment:
                WechatMoments.ShareParams wxParams = new WechatMoments.ShareParams();
                wxParams.setTitle("免费试用强势来袭");
                // myTryItem is dereferenced without a check, so it must be set before a share
                // button is pressed. Its name goes into the text, and its share link and image go
                // into the webpage card.
                wxParams.setText("我真的拿到“" + SessionData.getInstance().myTryItem.getName() + "”的免费试用啦，感觉不错呀");
                wxParams.setUrl(SessionData.getInstance().myTryItem.getShare_link());
                wxParams.setImageUrl(SessionData.getInstance().myTryItem.getImg());
                wxParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx = ShareSDK.getPlatform(context, WechatMoments.NAME);
                wx.setPlatformActionListener(this);
                wx.share(wxParams);
                break;
            case R.id.dialog_share_qzone:
                QZone.ShareParams qzoneParams = new QZone.ShareParams();
                qzoneParams.setTitle("免费试用强势来袭");
                // QZone takes the share link as the title URL and sets no share type.
                qzoneParams.setTitleUrl(SessionData.getInstance().myTryItem.getShare_link());
                qzoneParams.setText("我真的拿到“" + SessionData.getInstance().myTryItem.getName() + "”的免费试用啦，感觉不错呀");
                qzoneParams.setImageUrl(SessionData.getInstance().myTryItem.getImg());
                Platform qZone = ShareSDK.getPlatform(context, QZone.NAME);
                qZone.setPlatformActionListener(this);
                qZone.share(qzoneParams);
                break;
        }
    }

    // 258: share failed or cancelled
    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // obtainMessage takes a pooled Message bound to this handler. The what code is the only
        // payload, so the receiver cannot tell an error from a cancel.
        Message message = handler.obtainMessage();
        message.what = 258;
        handler.sendMessage(message);
    }
    // 257: share succeeded
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Same delivery path as the failure case, but carrying the success code; the platform's
        // result map is not forwarded.
        Message message = handler.obtainMessage();
        message.what = 257;
        handler.sendMessage(message);
    }
    /**
     * Reports the same code as an error.
     */
    @Override
    public void onCancel(Platform plat, int action) {
        Message message = handler.obtainMessage();
        message.what = 258;
        handler.sendMessage(message);
    }
}
