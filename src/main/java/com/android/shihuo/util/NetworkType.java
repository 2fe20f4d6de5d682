package com.android.shihuo.util;

/**
 * 网络类型
 *
 */
public enum NetworkType {
    NET_NO,       // 无网络
    NET_2G,       // 2G
    NET_3G,       // 3G
    NET_4G,       // 4G
    NET_WIFI,     // wifi
    NET_UNKNOWN   // 未知网络
}
