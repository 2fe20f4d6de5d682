/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemMsgUserDetail entries.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemMsgUserDetail;

import java.util.List;

public class JsonMsgUserDetail extends JsonBase<List<ListItemMsgUserDetail>> {
}
