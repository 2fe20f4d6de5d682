/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemRebateProduct entries.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;

import java.util.List;

public class JsonRebateProduct extends JsonBase<List<ListItemRebateProduct>> {
}
