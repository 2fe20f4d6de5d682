package com.android.shihuo.entity.listitem;

/**
 * 首页推荐返利（客户端未读取任何字段）
 */
public class ListItemIndexRecommended {

}
