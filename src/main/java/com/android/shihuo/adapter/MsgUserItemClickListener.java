/*
 * Handles a tap on one user-message row. It opens MsgUserDetailActivity with the thread's fid,
 * type, image URL and name as the title, hides the row's badge at once, reports the read to
 * ServerApi by fid and type, and updates the shared unread count.
 */
package com.android.shihuo.adapter;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.SessionData;
import com.android.shihuo.activity.MsgUserDetailActivity;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;

class MsgUserItemClickListener implements View.OnClickListener
{
    final ListItemMsgUserList item;
    final MsgUserHolder holder;
    final MsgUserListAdapter adapter;

    MsgUserItemClickListener(MsgUserListAdapter adapter,
                            ListItemMsgUserList item, MsgUserHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MsgUserDetailActivity.class);
        intent.putExtra("fid",item.getFid());
        intent.putExtra("type",item.getType());
        intent.putExtra("img_url", item.getImg());
        intent.putExtra("title",item.getName());

        holder.badge.setVisibility(View.GONE);
        // Here the thread is identified by fid and type, with 0 as the last argument; the
        // system-message listener passes two zeros and a message id instead.
        ServerApi.markMessageRead(view.getContext(), item.getFid(), item.getType(),0);
        // Only an unread thread lowers unreadUserCount. Setting is_read to 1 then stops later taps
        // from lowering it again.
        if(item.getIs_read() == 0)
        {
            SessionData.getInstance().unreadUserCount--;
        }

        item.setIs_read(1);
        adapter.context.startActivity(intent);
    }
}
