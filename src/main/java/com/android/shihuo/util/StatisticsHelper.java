/*
 * Sends analytics events through MobclickAgent. trackEvent adds the network name, then sends the
 * event as pv_ on every call and as uv_ at most once per 24 hours for the same parameter set. That
 * limit signs the parameters with RequestSigner to make a key in the UmengStatistic preferences,
 * whose value is the time the event last went out. trackEventWithUid sends one event tagged with
 * the logged-in uid and applies no such limit.
 */
package com.android.shihuo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.shihuo.session.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

public class StatisticsHelper {

    public static void trackEvent(Context context, String eventId, HashMap<String, String> map) {
        if(context == null)
            return;

        // The caller's map is changed in place: network is added here and event later, and both
        // stay in it.
        if(map == null)
            map = new HashMap<String, String>();

        map.put("network", NetworkUtil.getNetworkName(context));
        sendEvent(context, "pv_" + eventId, map);
        // Runs after the pv_ send, and the uv_ key is signed over network plus the event name that
        // shouldSendToday adds.
        sendUniqueEvent(context, "uv_" + eventId, map);
    }

    private static void sendEvent(Context context, String event, HashMap<String, String> params) {
        if(context == null || TextUtils.isEmpty(event))
            return;

        MobclickAgent.onEvent(context, event, params);
    }

    private static void sendUniqueEvent(Context context, String event, HashMap<String, String> params) {
        if(context == null || TextUtils.isEmpty(event))
            return;

        // The time is recorded only after sending; if signing fails, shouldSendToday returns false
        // and nothing is sent.
        if(shouldSendToday(context, event, params)) {
            MobclickAgent.onEvent(context, event, params);
            markEventSent(context, event, params);
        }
    }

    private static void markEventSent(Context context, String event, HashMap<String, String> params) {
        try{
            // Sets the same event entry before signing, so this key equals the one shouldSendToday
            // just checked.
            params.put("event", event);
            String key = RequestSigner.signParams(params, "SIGN_KEY_PLACEHOLDER");

            SharedPreferences preferences = context.getSharedPreferences("UmengStatistic", Context.MODE_APPEND);
            SharedPreferences.Editor editor = preferences.edit();
            // Saves the send time under the signature key, for shouldSendToday to read back on
            // later calls.
            editor.putLong(key, System.currentTimeMillis());
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据参数设置的唯一value判断该参数是否需要统计
     * 同一组参数每天只统计一次
     */
    private static boolean shouldSendToday(Context context, String event, HashMap<String, String> params) {
        try{
            params.put("event", event);
            String key = RequestSigner.signParams(params, "SIGN_KEY_PLACEHOLDER");

            SharedPreferences preferences = context.getSharedPreferences("UmengStatistic", Context.MODE_APPEND);
            long lastSendTime = preferences.getLong(key, 0);

            // The window is 24 rolling hours, not a calendar day: a call 86340000 ms after the
            // last send is skipped, and one 86400000 ms after is sent.
            return lastSendTime == 0 || (System.currentTimeMillis() - lastSendTime) >= 86400000L;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void trackEventWithUid(Context context, String event, HashMap<String, String> params) {
        params.put("network", NetworkUtil.getNetworkName(context));
        // Unlike trackEvent there are no null checks, so a null params or login result throws
        // here.
        params.put("uid", ""+ UserSessionStore.getLoginResult(context).getUid());
        MobclickAgent.onEvent(context,event,params);
    }
}
