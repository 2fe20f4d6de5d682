/*
 * Concrete JsonBase subclass whose payload type is a List of ListItemSpecialSaleProduct entries.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;

import java.util.List;


public class JsonSpecialSaleProduct extends JsonBase<List<ListItemSpecialSaleProduct>> {
}
