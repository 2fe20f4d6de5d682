/*
 * Static entry points that build JSON requests and hand them to the queue held by
 * ApplicationController. postBytes sends a raw byte body by POST, and getJson appends URL-encoded
 * params to the url and sends a GET. Both pass the caller's listeners and retry policy through
 * unchanged, so the parsed JSON or a ParseError comes back to those listeners. The bare url,
 * without any query string, serves as the request's log tag and as the second argument when
 * queuing.
 */
package com.android.shihuo.network;

import com.android.shihuo.ApplicationController;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ApiRequests {

    /**
     * 以字节数组作为请求体，POST 方式提交
     */
    public static void postBytes(String url, byte[] body, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener, RetryPolicy retryPolicy) {
        // 1 = POST
        BodyJsonRequest jsonObjectRequest = new BodyJsonRequest(1, url, null,
                listener, errorListener, body, url, retryPolicy);

        ApplicationController.getInstance().addToRequestQueue(jsonObjectRequest, url);
    }

    /**
     * get方式获取数据
     */
    public static void getJson(String url, HashMap<String, String> params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, RetryPolicy retryPolicy) {
        // Builds url?k=v&... with UTF-8 form encoding, so {q: "a b"} gives url?q=a+b. A null map
        // throws in toNameValuePairs, and an empty map leaves a trailing '?'.
        String result = url + "?" + URLEncodedUtils.format(toNameValuePairs(params), "UTF-8");
        // 0 = GET
        GetJsonRequest jsonObjectRequest = new GetJsonRequest(0, result, null,
                listener, errorListener, url, retryPolicy);

        ApplicationController.getInstance().addToRequestQueue(jsonObjectRequest, url);
    }

    /**
     * Pairs follow the HashMap's iteration order, so the order of query parameters is not fixed.
     */
    private static List<NameValuePair> toNameValuePairs(HashMap<String, String> params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            String insertKey = key;
            String value = params.get(key);
            nameValuePairs.add(new BasicNameValuePair(insertKey, value));
        }
        return nameValuePairs;
    }
}
