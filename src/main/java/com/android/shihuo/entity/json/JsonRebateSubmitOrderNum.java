/*
 * Concrete JsonBase subclass whose payload type is fixed to DataRebateSubmitOrderNum here.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataRebateSubmitOrderNum;

public class JsonRebateSubmitOrderNum extends JsonBase<DataRebateSubmitOrderNum> {
}
