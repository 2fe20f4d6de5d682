package com.android.shihuo.entity.listitem;

/**
 * 已完成试用（客户端未读取任何字段）
 */
public class ListItemTryOrderQueryTryDone {

}
