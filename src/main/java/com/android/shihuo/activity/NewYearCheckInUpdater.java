package com.android.shihuo.activity;

import com.android.shihuo.entity.data.DataNewYearCheckIn;
import com.android.shihuo.entity.listitem.ListItemNewYearCheckIn;

class NewYearCheckInUpdater implements Runnable {
    final AttendanceCallback parent;
    final DataNewYearCheckIn data;

    NewYearCheckInUpdater(AttendanceCallback attendancecallback, DataNewYearCheckIn datanewyearcheckin) {
        parent = attendancecallback;
        data = datanewyearcheckin;
    }

    @Override
    public void run()
    {
        ListItemNewYearCheckIn listitemnewyearcheckin = data.getCheckIn();
        // A response without a check-in item changes nothing. Otherwise the day count is stored
        // first, then the view is refreshed.
        if (listitemnewyearcheckin != null)
        {
            parent.activity.signDays = listitemnewyearcheckin.getDays();
            parent.activity.refreshView();
        }
    }
}
