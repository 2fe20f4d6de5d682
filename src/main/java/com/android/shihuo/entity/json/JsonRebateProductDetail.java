/*
 * Concrete JsonBase subclass whose payload type is fixed to DataRebateProductDetail instead.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataRebateProductDetail;

public class JsonRebateProductDetail extends JsonBase<DataRebateProductDetail> {
}
