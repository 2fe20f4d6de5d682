/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemTryOrderQueryTryDone entries
 * here.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemTryOrderQueryTryDone;

import java.util.List;

public class JsonTryOrderQueryTryDone extends JsonBase<List<ListItemTryOrderQueryTryDone>> {
}
