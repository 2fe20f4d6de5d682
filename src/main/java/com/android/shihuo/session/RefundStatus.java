/*
 * Lazily created singleton mapping refund status codes to labels. Codes 10–13 all read as waiting,
 * 20–23 as failed and 30 as refunded.
 */
package com.android.shihuo.session;

import android.util.SparseArray;

public class RefundStatus {

    private static RefundStatus instance;

    private SparseArray<String> statuses;

    private RefundStatus() {
        statuses = new SparseArray<String>(10);
        statuses.put(10, "等待返款");
        statuses.put(11, "等待返款");
        statuses.put(12, "等待返款");
        statuses.put(13, "等待返款");
        statuses.put(20, "返款失败");
        statuses.put(21, "返款失败");
        statuses.put(22, "返款失败");
        statuses.put(23, "返款失败");
        statuses.put(30, "返款成功");
    }

    public static synchronized RefundStatus getInstance() {
        if (instance == null) {
            instance = new RefundStatus();
        }
        return instance;
    }

    public String getDescription(int status) {
        // Unlisted codes, such as 14 or 31, return null, so callers need their own fallback label.
        return statuses.get(status);
    }
}
