package com.android.shihuo.entity.listitem;

/**
 * 失败试用（客户端未读取任何字段）
 */
public class ListItemTryOrderQueryTryFail {

}
