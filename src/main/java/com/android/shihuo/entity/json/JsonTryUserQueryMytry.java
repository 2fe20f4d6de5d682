/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemTryMytry.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.List;

public class JsonTryUserQueryMytry extends JsonBase<List<ListItemTryMytry>> {
}
