/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemTryOrderQueryTryFail entries
 * here.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemTryOrderQueryTryFail;

import java.util.List;

public class JsonTryOrderQueryTryFail extends JsonBase<List<ListItemTryOrderQueryTryFail>> {
}
