/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemMsgUserList.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;

import java.util.List;

public class JsonMsgUserList extends JsonBase<List<ListItemMsgUserList>> {
}
