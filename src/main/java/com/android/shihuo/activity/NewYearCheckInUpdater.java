/*
 * Applies a check-in response on the attendance screen: the day count from the check-in item goes
 * into signDays, and the view is redrawn.
 */
package com.android.shihuo.activity;

import com.android.shihuo.entity.data.DataNewYearCheckIn;
import com.android.shihuo.entity.listitem.ListItemNewYearCheckIn;

class NewYearCheckInUpdater implements Runnable {
    final AttendanceCallback parent;
    final DataNewYearCheckIn data;

    NewYearCheckInUpdater(AttendanceCallback parent, DataNewYearCheckIn data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run()
    {
        ListItemNewYearCheckIn checkIn = data.getCheckIn();
        // Without a check-in item, signDays and the view stay as they were.
        if (checkIn != null)
        {
            parent.activity.signDays = checkIn.getDays();
            parent.activity.refreshView();
        }
    }
}
