package com.android.shihuo.activity;

import android.text.TextUtils;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataNewYearIndexData;

import java.util.HashMap;

/**
 * Moves the check-in page data onto the activity handler: the prize stock, the streak ("days")
 * and whether a prize was taken ("received" is "1"), then refreshes the views.
 */
class AttendanceDataCallback implements ApiCallback<DataNewYearIndexData> {

    AttendanceActivity activity;

    AttendanceDataCallback(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final DataNewYearIndexData data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                activity.prizes = data.getGifts();
                HashMap<String, String> checkIn = data.getCheckIn();
                if (checkIn != null) {
                    String days = checkIn.get("days");
                    activity.signDays = TextUtils.isEmpty(days) ? 0 : Integer.parseInt(days);
                    activity.claimed = "1".equals(checkIn.get("received"));
                }
                activity.refreshView();
            }
        });
    }

    @Override
    public void onError(String... error) {
        // The page keeps what it shows; the next resume asks again.
    }
}
