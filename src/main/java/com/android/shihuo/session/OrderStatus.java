/*
 * Lazily created singleton that maps integer order status codes to Chinese display labels, filled
 * once in the private constructor.
 */
package com.android.shihuo.session;

import android.util.SparseArray;

public class OrderStatus {

    private static OrderStatus instance;

    private SparseArray<String> statuses;

    private OrderStatus() {
        statuses = new SparseArray<String>(16);
        statuses.put(10, "申请审核中");
        statuses.put(11, "申请失败");
        statuses.put(12, "申请失败");
        statuses.put(20, "购买并提交订单号");
        statuses.put(21, "订单号审核");
        statuses.put(22, "订单号不通过");
        statuses.put(23, "步骤超时");
        statuses.put(30, "确认收货并好评");
        statuses.put(40, "申请返款");
        statuses.put(41, "返款审核中");
        statuses.put(42, "返款申请不通过");
        statuses.put(43, "已返款");
        statuses.put(44, "申诉失败");
        statuses.put(50, "申请失败");
    }

    /**
     * Being synchronized, two threads calling this at first use still get one shared instance.
     */
    public static synchronized OrderStatus getInstance() {
        if (instance == null) {
            instance = new OrderStatus();
        }
        return instance;
    }

    public String getDescription(int status) {
        // Codes missing from the table, such as 0 or 13, return null. Codes 11, 12 and 50 share
        // one label, so a label cannot be mapped back to a single code.
        return statuses.get(status);
    }
}
