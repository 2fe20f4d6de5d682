/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemMsgBroList.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;

import java.util.List;

public class JsonMsgBroList extends JsonBase<List<ListItemMsgBroList>> {
}
