/*
 * Parses JSON into the given class with one shared Gson built at class load.
 */
package com.android.shihuo.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson;
    static {
        gson = new Gson();
    }

    public static <T> T parseJson(String json,Class<T> clazz){
        return gson.fromJson(json,clazz);
    }

}
