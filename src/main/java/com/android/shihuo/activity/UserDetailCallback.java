package com.android.shihuo.activity;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.listitem.ListItemMsgUserDetail;

import java.util.List;

/**
 * Fills the message thread. The list goes to SessionData.msgUserDetailList, which the adapter reads,
 * on the activity's handler. An error leaves the list as it is.
 */
class UserDetailCallback implements ApiCallback<List<ListItemMsgUserDetail>> {
    final MsgUserDetailActivity activity;

    UserDetailCallback(MsgUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final List<ListItemMsgUserDetail> list) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    SessionData.getInstance().msgUserDetailList = list;
                }
                activity.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(String... args) {
    }
}
