package com.android.shihuo.entity.listitem;

/**
 * 消息（客户端未读取任何字段）
 */
public class ListItemMsg {

}
