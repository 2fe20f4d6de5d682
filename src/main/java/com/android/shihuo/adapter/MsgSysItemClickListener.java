/*
 * Handles a tap on one system-message row. It opens MsgSysAndBroDetailActivity with the message
 * date, title and content, hides the row's unread icon at once, reports the read to ServerApi by
 * message id and updates the shared unread count.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MsgSysAndBroDetailActivity;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;

class MsgSysItemClickListener implements View.OnClickListener
{
    final ListItemMsgSysList item;
    final MsgSysViewHolder holder;
    final MsgSysListAdapter adapter;

    MsgSysItemClickListener(MsgSysListAdapter adapter,
                            ListItemMsgSysList item, MsgSysViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MsgSysAndBroDetailActivity.class);
        intent.putExtra("time",item.getDate());
        intent.putExtra("title",item.getTitle());
        intent.putExtra("content", item.getContent());
        holder.unreadIcon.setVisibility(View.GONE);
        ServerApi.markMessageRead(v.getContext(), 0, 0,  item.getMid());
        if(item.getIs_read() == 0)
        {
            // Only an unread message lowers unreadSysCount. Setting is_read to 1 afterwards keeps
            // repeat taps from lowering it again and keeps the icon hidden when the row is
            // rebound.
            SessionData.getInstance().unreadSysCount--;
        }

        item.setIs_read(1);
        adapter.context.startActivity(intent);
    }
}
