/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemRebateMyRebate entries.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;

import java.util.List;

public class JsonRebateMyRebate extends JsonBase<List<ListItemRebateMyRebate>> {
}
