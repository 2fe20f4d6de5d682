/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemMsgSysList.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;

import java.util.List;

public class JsonMsgSysList extends JsonBase<List<ListItemMsgSysList>> {
}
