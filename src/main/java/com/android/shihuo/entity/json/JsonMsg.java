/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemMsg.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemMsg;

import java.util.List;

public class JsonMsg extends JsonBase<List<ListItemMsg>> {
}
