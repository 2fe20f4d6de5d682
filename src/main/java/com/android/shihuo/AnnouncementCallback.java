/*
 * Receives the announcement result for MainActivity and posts work onto its handler: a
 * ShowNoticeTask with the data on success, an EmptyTask on error.
 */
package com.android.shihuo;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataAnnouncement;

class AnnouncementCallback implements ApiCallback<DataAnnouncement> {

    final MainActivity activity;

    AnnouncementCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataAnnouncement data) {
        activity.handler.post(new ShowNoticeTask(this, data));
    }

    @Override
    public void onError(String... error) {
        activity.handler.post(new EmptyTask(this));
    }
}
