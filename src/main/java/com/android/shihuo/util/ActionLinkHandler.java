package com.android.shihuo.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.AttendanceActivity;
import com.android.shihuo.activity.ProductDetailActivity;
import com.android.shihuo.activity.RebateDetailActivity;
import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.activity.WelcomeNewYearActivity;
import com.android.shihuo.fragment.MsgActivity;

import java.net.URLDecoder;

/**
 * action://协议处理类
 */
public class ActionLinkHandler {
    private static ActionLinkHandler instance;
    private static final Object lock = new Object();
    private ActionLinkHandler() {
    }

    public static ActionLinkHandler getInstance() {
        if (instance == null) {
            synchronized (ActionLinkHandler.lock) {
                // Checks again under the lock so that two threads which both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new ActionLinkHandler();
                }
            }
        }
        return instance;
    }

    public void handleLink(Context context, String link) {
        try {
            if (!TextUtils.isEmpty(link)) {
                // The whole link is decoded before any matching, so an encoded scheme still
                // matches and the web/ target arrives already decoded.
                String decString = URLDecoder.decode(link, "UTF-8");
                if (decString.startsWith("action://")) {
                    String url = decString.substring("action://".length());
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("web/")) {
                            String realUrl = url.substring(4);
                            Intent intent = new Intent(context, TaobaoProductDetailactivity.class);
                            intent.putExtra("url", realUrl);
                            context.startActivity(intent);
                        } else if (url.startsWith("msg/")) {
                            String realType = url.substring(4);
                            try {
                                // A non-numeric index throws NumberFormatException, which the
                                // catch below turns into a Toast; "msg/2" opens with tab 2.
                                int index = Integer.valueOf(realType);
                                Intent intent = new Intent(context, MsgActivity.class);
                                intent.putExtra("tab", index);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(context, "跳到消息页面失败", Toast.LENGTH_SHORT).show();
                            }
                        } else if (url.startsWith("tab/")) {
                            String realType = url.substring(4);
                            try {
                                int index = Integer.valueOf(realType);
                                // This is a broadcast, not an activity start, so only a receiver
                                // registered for this action switches the tab; with no receiver
                                // nothing happens.
                                Intent intent = new Intent("com.android.shihuo.switchtab");
                                intent.putExtra("tab", index);
                                context.sendBroadcast(intent);
                            } catch (Exception e) {
                                Toast.makeText(context, "切换TAB失败", Toast.LENGTH_SHORT).show();
                            }
                        } else if (url.startsWith("good/")) {
                            // substring(5) drops "good/", leaving a type digit, a slash and an id;
                            // "good/2/15" takes the rebate branch with id 15.
                            String realType = url.substring(5);
                            try {
                                if (!TextUtils.isEmpty(realType)) {
                                    if (realType.startsWith("1/")) {
                                        // The intent carries no id, so the id travels only through
                                        // this shared SessionData field, which must be set before
                                        // startActivity.
                                        int goodId = Integer.valueOf(realType.substring(2));
                                        SessionData.getInstance().tryProductId=goodId;
                                        Intent intent = new Intent(context, ProductDetailActivity.class);
                                        context.startActivity(intent);
                                    } else if (realType.startsWith("2/")) {
                                        // Type 2 does the same through rebateProductId; any other
                                        // type falls through and nothing happens.
                                        int goodId =Integer.valueOf(realType.substring(2));
                                        SessionData.getInstance().rebateProductId = goodId;
                                        Intent intent = new Intent(context, RebateDetailActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "跳到商品页面失败", Toast.LENGTH_SHORT).show();
                            }
                        }  else if (url.startsWith("page/")){
                        	String pageName = url.substring(5);
                        	if (!TextUtils.isEmpty(pageName)){
                        		// Page names must match exactly, and any other name is ignored.
                        		if ("2015attendance".equals(pageName)){
                        			Intent intent = new Intent(context, AttendanceActivity.class);
        	                         context.startActivity(intent);
                        		}else if ("2015welcome".equals(pageName)){
                        			Intent intent = new Intent(context, WelcomeNewYearActivity.class);
         	                         context.startActivity(intent);
                        		}
                        	}
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches whatever the branches did not handle, such as a decoding error or a failed
            // activity start.
            Toast.makeText(context, "link error 1", Toast.LENGTH_SHORT).show();
        }
    }
}
