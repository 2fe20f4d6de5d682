/*
 * Runs on MainActivity's handler with a fetched announcement and shows it once per timestamp. The
 * timestamp of the last shown notice is kept in the SHOW_NOTICE preferences, and a dialog appears
 * only when the new timestamp differs from it.
 */
package com.android.shihuo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.shihuo.entity.data.DataAnnouncement;
import com.android.shihuo.fragment.account.MessageFragment;

class ShowNoticeTask implements Runnable {

    final AnnouncementCallback callback;
    final DataAnnouncement data;

    ShowNoticeTask(AnnouncementCallback callback, DataAnnouncement data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        String content = data.getContent();
        String time = data.getTimestramp();

        // Content and timestamp must both be non-empty; otherwise nothing is shown or stored.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(time)) {
            SharedPreferences sp = callback.activity.getSharedPreferences(
                    "SHOW_NOTICE", Context.MODE_APPEND);
            String tempNoticeTime = sp.getString("time", "");
            if ("".equals(tempNoticeTime) || !tempNoticeTime.equals(time)) {
                MessageFragment fragment = MessageFragment.newInstance(content);
                fragment.setClickListener(new NoticeClickListener(this, fragment));
                fragment.show(callback.activity.getSupportFragmentManager(),
                        "show_notice");
                // 写入公告缓存
                SharedPreferences.Editor editor = sp.edit();
                // Stored right after showing, so the same announcement is not shown again on later
                // runs; commit writes synchronously.
                editor.putString("time", time);
                editor.commit();
            }
        }
    }
}
