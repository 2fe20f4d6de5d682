/*
 * POST request that sends caller-supplied bytes as its body and parses the reply as a JSON object.
 * getBody replaces the body that JsonObjectRequest would build from its JSON argument. getHeaders
 * sets a User-Agent built from session values. getRetryPolicy returns the policy given at
 * construction rather than the one the base request stores. The tag labels the logged response
 * text.
 */
package com.android.shihuo.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.shihuo.SessionData;

import lib.app.common.util.log.DebugLog;

final class BodyJsonRequest extends JsonObjectRequest {
    final byte[] body;
    final String tag;//用于 log 输出
    final RetryPolicy retryPolicy;

    BodyJsonRequest(int method, String url, JSONObject jsonRequest,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                    byte[] body, String tag, RetryPolicy retryPolicy) {
        super(method, url, jsonRequest, listener, errorListener);
        this.body = body;
        this.tag = tag;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Rebuilt from SessionData on every call, so a later change to the version or channel
        // reaches requests sent after it. The returned map is the whole header set, so User-Agent
        // is the only header added here.
        String userAgent = "plat=1&ver=" + SessionData.appVersion + "&channel=" + SessionData.umengChannel + "&appid=1";

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);

        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        try {
            // Decodes as UTF-8 whatever charset the response declares. The raw text is logged
            // before parsing, so replies that fail to parse still appear in the log.
            jsonString = new String(response.data, "UTF-8");
            DebugLog.log("Test", tag + "--->" + jsonString);
            // The cache entry comes from the response headers. A body that is not a JSON object,
            // such as a JSON array, ends in a ParseError delivered to the error listener.
            Response<JSONObject> jsonObject = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
            return jsonObject;
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Returns the stored field, so a later setRetryPolicy call on this request does not change
        // the policy used here.
        return retryPolicy;
    }
}
