/*
 * Concrete JsonBase subclass whose payload type is fixed to DataRebateAppeal.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataRebateAppeal;

public class JsonRebateAppeal extends JsonBase<DataRebateAppeal> {
}
