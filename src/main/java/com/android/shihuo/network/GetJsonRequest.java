/*
 * GET counterpart of BodyJsonRequest. The query is already in the url and the JSON argument is
 * null, so no body is sent. It adds the same session-based User-Agent, parses the reply as a JSON
 * object while logging it under the tag, and uses the retry policy given at construction.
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

final class GetJsonRequest extends JsonObjectRequest {
    final String tag;
    final RetryPolicy retryPolicy;

    GetJsonRequest(int method, String url, JSONObject jsonRequest,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                   String tag, RetryPolicy retryPolicy) {
        super(method, url, jsonRequest, listener, errorListener);
        this.tag = tag;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Built afresh from SessionData for each request. The map holds only this header, because
        // it replaces the base request's header map.
        String userAgent = "plat=1&ver=" + SessionData.appVersion + "&channel=" + SessionData.umengChannel + "&appid=1";

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);

        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        try {
            // Always decoded as UTF-8, whatever the response's charset header says. The text is
            // logged before parsing, so a malformed reply is still visible in the log.
            jsonString = new String(response.data, "UTF-8");
            DebugLog.log("Test", tag + "--->" + jsonString);
            // Cache metadata is taken from the response headers. Text that is not a JSON object
            // makes JSONException, which is returned as a ParseError to the error listener.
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
        // The constructor's policy wins over anything set later through setRetryPolicy.
        return retryPolicy;
    }
}
